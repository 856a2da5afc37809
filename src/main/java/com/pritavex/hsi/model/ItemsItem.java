/*
 * Holds one assessment item's flags, text, scores and state, and moves them through an Android
 * Parcel via CREATOR. Fields are read back in the same order writeToParcel writes them. The class
 * also provides the sortbygap comparator, which works through its side effect on each category's
 * item list.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.Comparator;

public class ItemsItem implements Parcelable {

	private boolean noShow;

	private boolean IsHelp;

	private String comments;

	private String improvementFlag;

	private int itemId;

	private double relevance;

	private double Weight;

	private String url;

	private String version;

	private String ItemName;

	private int currentState;

	private boolean IsTrouble;

	private String notes;

	public ItemsItem(Parcel in) {
		// Reads fields in exactly the order writeToParcel writes them. Each boolean takes one
		// byte, where non-zero means true.
		noShow = in.readByte() != 0;
		IsHelp = in.readByte() != 0;
		comments = in.readString();
		improvementFlag = in.readString();
		itemId = in.readInt();
		relevance = in.readDouble();
		Weight = in.readDouble();
		url = in.readString();
		version = in.readString();
		ItemName = in.readString();
		currentState = in.readInt();
		IsTrouble = in.readByte() != 0;
		notes = in.readString();
	}

	public static final Creator<ItemsItem> CREATOR = new Creator<ItemsItem>() {
		@Override
		public ItemsItem createFromParcel(Parcel in) {
			return new ItemsItem(in);
		}

		@Override
		public ItemsItem[] newArray(int size) {
			return new ItemsItem[size];
		}
	};

	// sorts the second category's items by descending weight; categories always compare as equal

	public static Comparator<CategoryListItem> sortbygap = new Comparator<CategoryListItem>() {

		@Override
		public int compare(CategoryListItem lhs, CategoryListItem rhs) {
			// Each call sorts the item list of rhs in place. A category list holding only one
			// category never calls compare, so that category's items keep their original order.
			Collections.sort(rhs.getItems(), new Comparator<ItemsItem>() {
				@Override
				public int compare(ItemsItem lhs, ItemsItem rhs) {
					// Example: lhs weight 0.2 and rhs weight 0.7. Since 0.7 is neither less than
					// nor equal to 0.2, the result is 1 and lhs is placed after rhs, giving the
					// order 0.7 then 0.2.
					return rhs.getWeight() < lhs.getWeight() ? -1 : (rhs.getWeight() == lhs.getWeight() ? 0 : 1);
				}
			});
			return 0;

		}
	};

	public int getCurrentState() {
		return currentState;
	}

	public String getImprovementFlag() {
		return improvementFlag;
	}

	public String getItemName() {
		return ItemName;
	}

	public double getRelevance() {
		return relevance;
	}

	public double getWeight() {
		return Weight;
	}

	public boolean isHelp() {
		return IsHelp;
	}

	public boolean isTrouble() {
		return IsTrouble;
	}

	@Override
	public String toString() {
		return
				"ItemsItem{" +
						"noShow = '" + noShow + '\'' +
						",IsHelp = '" + IsHelp + '\'' +
						",comments = '" + comments + '\'' +
						",improvementFlag = '" + improvementFlag + '\'' +
						",itemId = '" + itemId + '\'' +
						",relevance = '" + relevance + '\'' +
						",Weight = '" + Weight + '\'' +
						",url = '" + url + '\'' +
						",version = '" + version + '\'' +
						",ItemName = '" + ItemName + '\'' +
						",currentState = '" + currentState + '\'' +
						",IsTrouble = '" + IsTrouble + '\'' +
						",notes = '" + notes + '\'' +
						"}";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Any field added here must also be read at the matching position in the Parcel
		// constructor, or every field after it is read wrongly.
		dest.writeByte((byte) (noShow ? 1 : 0));
		dest.writeByte((byte) (IsHelp ? 1 : 0));
		dest.writeString(comments);
		dest.writeString(improvementFlag);
		dest.writeInt(itemId);
		dest.writeDouble(relevance);
		dest.writeDouble(Weight);
		dest.writeString(url);
		dest.writeString(version);
		dest.writeString(ItemName);
		dest.writeInt(currentState);
		dest.writeByte((byte) (IsTrouble ? 1 : 0));
		dest.writeString(notes);
	}
}
