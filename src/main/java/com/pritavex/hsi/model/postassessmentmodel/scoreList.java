package com.pritavex.hsi.model.postassessmentmodel;

/**
 * Plain pair of mhi and createdOn. Unlike MHIScoreList, it is not Parcelable.
 */
public class scoreList {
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
