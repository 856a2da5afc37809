/*
 * Carries one user's assessment snapshot across Android components as a Parcelable: user id, merge
 * flag, sync version, creation time, score entries, templates and template ids. writeToParcel and
 * the Parcel constructor share one fixed sequence of four scalars followed by three lists. Any new
 * field must go in at the same position in both methods, or every later value is misread.
 */
package com.pritavex.hsi.model.assessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BaseAssessmentModel implements Parcelable {

    public String userId;
    public boolean IsMerged;
    public int syncversion;
    public String createdOn;
    public List<ScoreList> scoreList;
    public List<Templates> Templates;
    public List<Integer> TemplateIds;

    public BaseAssessmentModel(Parcel in) {
        userId = in.readString();
        // The boolean travels as a byte: writeToParcel stores 1 or 0, and any non-zero byte reads
        // back as true.
        IsMerged = in.readByte() != 0;
        syncversion = in.readInt();
        createdOn = in.readString();

        // readList appends into the list it is given, so each list is created empty here before it
        // is filled. The class loader lets the Parcel rebuild the ScoreList, Templates and Integer
        // elements.
        scoreList=new ArrayList<>();
        in.readList(scoreList, ScoreList.class.getClassLoader());

        Templates=new ArrayList<>();
        in.readList(Templates, Templates.class.getClassLoader());

        TemplateIds=new ArrayList<>();
        in.readList(TemplateIds, Integer.class.getClassLoader());
    }

    public static final Creator<BaseAssessmentModel> CREATOR = new Creator<BaseAssessmentModel>() {
        @Override
        public BaseAssessmentModel createFromParcel(Parcel in) {
            return new BaseAssessmentModel(in);
        }

        @Override
        public BaseAssessmentModel[] newArray(int size) {
            return new BaseAssessmentModel[size];
        }
    };

    @Override
    public String toString() {
        return "BaseAssessmentModel{" +
                "userId='" + userId + '\'' +
                ", IsMerged=" + IsMerged +
                ", syncversion=" + syncversion +
                ", createdOn='" + createdOn + '\'' +
                ", scoreList=" + scoreList +
                ", Templates=" + Templates +
                ", TemplateIds=" + TemplateIds +
                '}';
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
        dest.writeList(scoreList);
        dest.writeList(Templates);
        dest.writeList(TemplateIds);
    }
}
