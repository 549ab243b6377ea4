/*
 * Attributes of a cloud candidate word, made Parcelable so they can be written to and rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor have to handle the fields in the
 * same order (int, byte, int, int); if one changes, the other must change with it, or the values
 * come back shifted.
 */
package com.sohu.inputmethod.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraCloudInfo implements Parcelable {

	public int cloudDictType = 0; // 云候选词的词典类型
	public boolean cloudCorrect = false;// 标记是否为纠错词
	public int localIndexSameAsCloud = -1;// 与云候选词相同的本地候选词位置，-1为和本地不同
	public int cloudWordShowWithIcon = 0;// 标记是否用图标显示该云候选词

	public ExtraCloudInfo() {

	}

	/**
	 * Parcelable requires a public static field with this name; the framework uses it to rebuild
	 * objects and arrays.
	 */
	public static final Creator<ExtraCloudInfo> CREATOR = new Creator<ExtraCloudInfo>() {
		@Override
		public ExtraCloudInfo createFromParcel(Parcel in) {
			return new ExtraCloudInfo(in);
		}

		@Override
		public ExtraCloudInfo[] newArray(int size) {
			return new ExtraCloudInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(cloudDictType);
		// A Parcel here carries the boolean as a byte, 1 or 0; reading treats any nonzero byte as
		// true.
		dest.writeByte((byte) (cloudCorrect ? 1 : 0));
		dest.writeInt(localIndexSameAsCloud);
		dest.writeInt(cloudWordShowWithIcon);
	}

	/**
	 * Reads in exactly the order writeToParcel writes.
	 */
	protected ExtraCloudInfo(Parcel in) {
		cloudDictType = in.readInt();
		cloudCorrect = in.readByte() != 0;
		localIndexSameAsCloud = in.readInt();
		cloudWordShowWithIcon = in.readInt();
	}

	public String toString(String str) {
		StringBuilder sb = new StringBuilder();
		sb.setLength(0);
		sb.append("Candidate : ").append(str).append("\n");
		sb.append("cloudDictType : ").append(cloudDictType).append("\n");
		sb.append("cloudCorrect : ").append(cloudCorrect).append("\n");
		sb.append("localIndexSameAsCloud : ").append(localIndexSameAsCloud).append("\n");
		sb.append("cloudWordShowWithIcon : ").append(cloudWordShowWithIcon).append("\n");
		return sb.toString();
	}
}
