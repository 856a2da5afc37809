/*
 * Wraps a list of Categories so it can pass through an Android Parcel. writeToParcel writes the
 * list, and the Parcel constructor, reached through CREATOR, reads it back.
 */
package com.pritavex.hsi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DemoCat implements Parcelable {

	private List<Categories> Categories = new ArrayList<>();

	public DemoCat(Parcel in) {
		// Fills the list created at declaration, using the Categories class loader to rebuild each
		// element.
		in.readList(Categories,Categories.class.getClassLoader());
	}

	public static final Creator<DemoCat> CREATOR = new Creator<DemoCat>() {
		@Override
		public DemoCat createFromParcel(Parcel in) {
			return new DemoCat(in);
		}

		@Override
		public DemoCat[] newArray(int size) {
			return new DemoCat[size];
		}
	};

	@Override
	public String toString(){
		return "DemoCat{" + 
			"DemoCat=" + Categories + 
			"}";
		}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(Categories);
	}
}
