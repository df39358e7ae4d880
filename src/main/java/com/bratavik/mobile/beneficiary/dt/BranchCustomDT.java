/*
 * Holds one branch as a code and a description. With Gson, SerializedName and Expose map each
 * field to the JSON key of the same name, both when reading and when writing.
 */
package com.bratavik.mobile.beneficiary.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BranchCustomDT implements Serializable {
	@SerializedName("braCode")
	@Expose
	private String braCode;
	@SerializedName("braDesc")
	@Expose
	private String braDesc;

	public String getBraCode() {
		return braCode;
	}

	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}

	public String getBraDesc() {
		return braDesc;
	}

	public void setBraDesc(String braDesc) {
		this.braDesc = braDesc;
	}

}
