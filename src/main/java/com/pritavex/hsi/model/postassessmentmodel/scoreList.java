package com.pritavex.hsi.model.postassessmentmodel;

import java.io.Serializable;

/**
 * Plain pair of mhi and createdOn. Unlike MHIScoreList, it is not Parcelable; a Parcel carries
 * it as a Serializable.
 */
public class scoreList implements Serializable {
    public double mhi;
    public String createdOn;

    public scoreList(double mhi, String createdOn) {
        this.mhi = mhi;
        this.createdOn = createdOn;
    }

    @Override
    public String toString() {
        return "Scorelist{" +
                "mhi=" + mhi +
                ", createdOn='" + createdOn + '\'' +
                '}';
    }

}
