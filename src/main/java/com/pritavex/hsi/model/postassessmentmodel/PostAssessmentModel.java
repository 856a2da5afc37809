/*
 * Bundles a user id, a merged flag, a sync version, a creation time, a scoreList list, a Templates
 * list and a list of template ids as one Parcelable. Callers fill it through the no-arg
 * constructor and the setters. The Parcel constructor and writeToParcel move the fields in the
 * same order, with the three lists last. Each Templates element in turn carries Categories and
 * MHIScoreList lists, so parceling this object parcels those as well.
 */
package com.pritavex.hsi.model.postassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PostAssessmentModel implements Parcelable {

    public String userId;
    public boolean IsMerged;
    public int syncversion;
    public String createdOn;
    public List<scoreList> scoreList;
    public List<Templates> Templates;
    public List<Integer> TemplateIds;

    /**
     * Leaves all three lists null until the setters run.
     */
    public PostAssessmentModel() {

    }

    public PostAssessmentModel(Parcel in) {
        userId = in.readString();
        IsMerged = in.readByte() != 0;
        syncversion = in.readInt();
        createdOn = in.readString();
        // Each list starts as a new ArrayList filled by readList, so a list written as null comes
        // back empty. The class loader passed is the element class's. The scoreList entries come
        // back through Serializable, because that class is not Parcelable.
        scoreList = new ArrayList();
        in.readList(scoreList, scoreList.class.getClassLoader());
        Templates = new ArrayList();
        in.readList(Templates, Templates.class.getClassLoader());
        TemplateIds = new ArrayList();
        in.readList(TemplateIds, Integer.class.getClassLoader());
    }

    public static final Creator<PostAssessmentModel> CREATOR = new Creator<PostAssessmentModel>() {
        @Override
        public PostAssessmentModel createFromParcel(Parcel in) {
            return new PostAssessmentModel(in);
        }

        @Override
        public PostAssessmentModel[] newArray(int size) {
            return new PostAssessmentModel[size];
        }
    };

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsMerged(boolean IsMerged) {
        this.IsMerged = IsMerged;
    }

    public void setSyncversion(int syncversion) {
        this.syncversion = syncversion;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public void setScoreList(List<scoreList> scoreList) {
        this.scoreList = scoreList;
    }

    public void setTemplates(List<Templates> templates) {
        this.Templates = templates;
    }

    public void setTemplateIds(List<Integer> templateIds) {
        TemplateIds = templateIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeByte((byte) (IsMerged ? 1 : 0));
        dest.writeInt(syncversion);
        dest.writeString(createdOn);
        // The three lists are written in the order the constructor reads them. Changing that order
        // on one side only breaks every list after it.
        dest.writeList(scoreList);
        dest.writeList(Templates);
        dest.writeList(TemplateIds);
    }

    @Override
    public String toString() {
        return "GetBaseAssessmentModel{" +
                "userId='" + userId + '\'' +
                ", IsMerged=" + IsMerged +
                ", syncversion=" + syncversion +
                ", createdOn='" + createdOn + '\'' +
                ", Scorelist=" + scoreList +
                ", templates=" + Templates +
                ", TemplateIds=" + TemplateIds +
                '}';
    }

}
