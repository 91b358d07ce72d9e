/*
 * Gson mapping of the model-status reply: MDVR holds an IPCCTR array whose entries carry the
 * integers OPM and UEY. The view model reads and changes only the first entry and sends the whole
 * object back.
 */
package com.prirotor.mdvr.direct.p5common;

import com.google.gson.annotations.SerializedName;

class P5ModelConfig {
	@SerializedName("MDVR")
	private P5Mdvr p5Mdvr;

	public P5Mdvr getP5Mdvr() {
		return p5Mdvr;
	}

	static class P5Mdvr {
		@SerializedName("IPCCTR")
		private IPCCTR[] ipcctrArr;

		public IPCCTR[] getIpcctrArr() {
			return ipcctrArr;
		}
	}

	static class IPCCTR {
		public int getOptionModel() {
			return optionModel;
		}

		public void setOptionModel(int optionModel) {
			this.optionModel = optionModel;
		}

		@SerializedName("OPM")
		private int optionModel;

		public int getUey() {
			return uey;
		}

		public void setUey(int uey) {
			this.uey = uey;
		}

		@SerializedName("UEY")
		private int uey;
	}
}
