/*
 * Holds the ad unit ids and display flags for one application package. loadDataFromJson resets
 * every field to its default, then reads each key from a JSON string. A key that is missing or
 * malformed keeps its default instead of aborting the load.
 */
package colorful.filter.studio.objects;

import org.json.JSONObject;

public class IdAdObject {
	private String packageName;
	private String bannerAdMob;
	private String interstitialAdMob;
	private String nativeAdMob;
	private int showEditorBanner;
	private int unofficial;
	
	public IdAdObject(){
		init();
	}
	
	private void init(){
		nativeAdMob = "";
		interstitialAdMob = "";
		bannerAdMob = "";
		packageName = "";
		// -1 marks a mode not given in the JSON; OnlineConfigObject replaces any negative value
		// with its own config-wide setting.
		showEditorBanner = -1;
		unofficial = 0;
	}
	
	public void loadDataFromJson(String json){
		init();
		
		try {
			JSONObject obj = new JSONObject(json);
			
			try {
				this.packageName = obj.getString("packageName");
			} catch (Exception e) {

			}
			
			try {
				this.bannerAdMob = obj.getString("bannerAdMob");
			} catch (Exception e) {

			}
			
			try {
				this.interstitialAdMob = obj.getString("interstitialAdMob");
			} catch (Exception e) {

			}
			
			try {
				this.nativeAdMob = obj.getString("nativeAdMob");
			} catch (Exception e) {

			}
			
			try {
				// The value is read as a string and then parsed, so a non-numeric value such as
				// "yes" leaves unofficial at 0.
				this.unofficial = Integer.parseInt(obj.getString("unofficial"));
			} catch (Exception e) {

			}

			// This key has no inner try: if it is missing, control jumps to the outer catch, and
			// since it is read last nothing else is skipped. Only "0", "1" or "2" are accepted;
			// any other text keeps -1.
			String showResult = obj.getString("showEditorBanner");
			if(showResult.equals("0")){
				this.showEditorBanner = 0;
			}else if(showResult.equals("1")){
				this.showEditorBanner = 1;
			}else if(showResult.equals("2")){
				this.showEditorBanner = 2;
			}
		} catch (Exception e) {

		}
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getBannerAdMob() {
		return bannerAdMob;
	}

	public void setBannerAdMob(String bannerAdMob) {
		this.bannerAdMob = bannerAdMob;
	}

	public String getInterstitialAdMob() {
		return interstitialAdMob;
	}

	public void setInterstitialAdMob(String interstitialAdMob) {
		this.interstitialAdMob = interstitialAdMob;
	}

	public String getNativeAdMob() {
		return nativeAdMob;
	}

	public void setNativeAdMob(String nativeAdMob) {
		this.nativeAdMob = nativeAdMob;
	}

	public int getShowEditorBanner() {
		return showEditorBanner;
	}

	public void setShowEditorBanner(int showEditorBanner) {
		this.showEditorBanner = showEditorBanner;
	}

	public int getUnofficial() {
		return unofficial;
	}
}
