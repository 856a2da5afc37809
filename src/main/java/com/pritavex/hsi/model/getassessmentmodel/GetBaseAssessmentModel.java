/*
 * Carries an assessment response: status and error text, user id, sync version, a Scorelist
 * history, template ids, a merge flag, the default template id, a count, and a list of templates,
 * each holding categories, items and score lists. It is Parcelable, so the whole tree travels in
 * one parcel. writeToParcel writes each field in turn, and the nested Scorelist and templates
 * lists are handled by their own CREATOR and writeToParcel.
 */
package com.pritavex.hsi.model.getassessmentmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class GetBaseAssessmentModel implements Parcelable {
    public static final Creator<GetBaseAssessmentModel> CREATOR = new Creator<GetBaseAssessmentModel>() {
        @Override
        public GetBaseAssessmentModel createFromParcel(Parcel in) {
            return new GetBaseAssessmentModel(in);
        }

        @Override
        public GetBaseAssessmentModel[] newArray(int size) {
            return new GetBaseAssessmentModel[size];
        }
    };
    public String errorMessage;
    public int syncversion;
    /**
     * The field and its element type share the name Scorelist, so the Parcel constructor uses the
     * full class name to reach Scorelist.CREATOR instead of the list field; the same holds for
     * templates.
     */
    public List<Scorelist> Scorelist;
    public List<Integer> TemplateIds;
    public boolean IsMerged;
    public List<templates> templates;
    public int defaultTemplateId;
    public int HelpFriendCount;
    public String userid;
    public boolean status;

    public GetBaseAssessmentModel(Parcel in) {
        // Booleans travel as single bytes: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true. The read order here must match writeToParcel exactly.
        status = in.readByte() != 0;
        errorMessage = in.readString();
        userid = in.readString();
        syncversion = in.readInt();
        Scorelist = in.createTypedArrayList(com.pritavex.hsi.model.getassessmentmodel.Scorelist.CREATOR);
        // readList appends into an existing list, so TemplateIds must be allocated first; this
        // also leaves TemplateIds non-null after unparcelling.
        TemplateIds = new ArrayList<>();
        in.readList(this.TemplateIds, Integer.class.getClassLoader());
        IsMerged = in.readByte() != 0;
        defaultTemplateId = in.readInt();
        HelpFriendCount = in.readInt();
        templates = in.createTypedArrayList(com.pritavex.hsi.model.getassessmentmodel.templates.CREATOR);
    }

    /**
     * Leaves all lists null and all numbers at zero; callers fill the fields directly or through
     * the setters.
     */
    public GetBaseAssessmentModel() {

    }

    public List<Scorelist> getScorelist() {
        return Scorelist;
    }

    public void setScorelist(List<Scorelist> scorelist) {
        Scorelist = scorelist;
    }

    public int getSyncversion() {
        return syncversion;
    }

    public List<Integer> getTemplateIds() {
        return TemplateIds;
    }

    public void setTemplateIds(List<Integer> templateIds) {
        TemplateIds = templateIds;
    }

    public boolean isMerged() {
        return IsMerged;
    }

    public void setMerged(boolean merged) {
        IsMerged = merged;
    }

    public List<templates> getTemplates() {
        return templates;
    }

    public void setTemplates(List<templates> templates1) {
        this.templates = templates1;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "GetBaseAssessmentModel{" +
                "status=" + status +
                ", errorMessage='" + errorMessage + '\'' +
                ", userid='" + userid + '\'' +
                ", syncversion=" + syncversion +
                ", Scorelist=" + Scorelist +
                ", TemplateIds=" + TemplateIds +
                ", IsMerged=" + IsMerged +
                ", defaultTemplateId=" + defaultTemplateId +
                ", HelpFriendCount=" + HelpFriendCount +
                ", templates=" + templates +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(errorMessage);
        dest.writeString(userid);
        dest.writeInt(syncversion);
        dest.writeTypedList(Scorelist);
        dest.writeList(TemplateIds);
        dest.writeByte((byte) (IsMerged ? 1 : 0));
        dest.writeInt(defaultTemplateId);
        dest.writeInt(HelpFriendCount);
        dest.writeTypedList(templates);
    }
}
