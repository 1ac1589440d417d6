/*
 * Parses an app configuration JSON into a banned-package list, an ad-label flag, a promoted app, a
 * default editor banner mode and per-package IdAdObject entries. Each section is read in its own
 * try, so one bad section does not discard the rest. getIdAdObject picks the entry for the running
 * package, fills blank ids and unset modes, and caches it until the next load.
 */
package colorful.filter.studio.objects;

import colorful.filter.studio.MainBaseApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnlineConfigObject {
	private boolean isLoadOnlineConfigSuccessful; 
	private AppAdObject homePageAppAdObject;
	private boolean showAdLabel;
	private int showEditorBanner;
	private ArrayList<IdAdObject> idAds;
	private IdAdObject idAdObject;
	private ArrayList<String> adByBanned;
	
	public OnlineConfigObject(){
		init();
	}
	
	private void init(){
		adByBanned = new ArrayList<>();
		homePageAppAdObject = new AppAdObject();
		showAdLabel = true;
		showEditorBanner = 1;
		idAds = new ArrayList<>();
		idAdObject = null;
	}
	
	public void loadDataFromJson(String json, boolean isLoadOnlineConfigSuccessful){
		init();
		
		this.isLoadOnlineConfigSuccessful = isLoadOnlineConfigSuccessful;
		try {
			JSONObject obj = new JSONObject(json);
			
			try {
				JSONArray adByBanned = obj.optJSONArray("adByBanned");
				if(adByBanned != null){
					for(int i=0; i<adByBanned.length(); i++){
						this.adByBanned.add(adByBanned.getString(i));
					}
				}
				// This shares its try with adByBanned, so a failure while reading the banned list
				// skips it and the default true stays; parseBoolean yields false for any text
				// except "true", ignoring case.
				this.showAdLabel = Boolean.parseBoolean(obj.getString("showAdLabel"));
			} catch (Exception e) {

			}
			
			try {
				this.homePageAppAdObject.loadDataFromJson(obj.getJSONObject("homePageAppAdObject").toString());
			} catch (Exception e) {

			}
			
			try{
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
			
			// A missing idAds key throws into the outer catch and leaves the list empty; each
			// element loads in its own try, so one bad entry is skipped alone.
			JSONArray jsonArray = obj.getJSONArray("idAds");
			if(jsonArray != null){
				for(int i=0; i<jsonArray.length(); i++){
					try {
						IdAdObject packageItem = new IdAdObject();
						packageItem.loadDataFromJson(jsonArray.getJSONObject(i).toString());

						this.idAds.add(packageItem);
					} catch (Exception e) {

					}
				}
			}
		} catch (Exception e) {

		}
	}

	public boolean isLoadOnlineConfigSuccessful() {
		return isLoadOnlineConfigSuccessful;
	}

	public AppAdObject getHomePageAppAdObject() {
		return homePageAppAdObject;
	}

	/**
	 * Without a matching package, a fresh default IdAdObject is used.
	 */
	public IdAdObject getIdAdObject() {
		if(idAdObject == null){
			for(IdAdObject obj : idAds){
				if(obj.getPackageName().equals(MainBaseApplication.getInstance().getPackageName())){
					this.idAdObject = obj;
					break;
				}
			}
			
			if(this.idAdObject == null){
				this.idAdObject = new IdAdObject();
			}
			
			// An id shorter than two characters, including the empty default, counts as unset and
			// gets a fallback unit id.
			if(this.idAdObject.getBannerAdMob() == null || this.idAdObject.getBannerAdMob().length() < 2){
				this.idAdObject.setBannerAdMob("ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID");
			}
			
			if(this.idAdObject.getInterstitialAdMob() == null || this.idAdObject.getInterstitialAdMob().length() < 2){
				this.idAdObject.setInterstitialAdMob("ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID");
			}
			
			if(this.idAdObject.getNativeAdMob() == null || this.idAdObject.getNativeAdMob().length() < 2){
				this.idAdObject.setNativeAdMob("ca-app-pub-XXXXXXXXXXXXXXXX/NATIVE_AD_UNIT_ID");
			}
			
			// A negative mode, for example the -1 default, takes the config-wide value, which
			// itself defaults to 1.
			if(this.idAdObject.getShowEditorBanner() < 0){
				this.idAdObject.setShowEditorBanner(this.showEditorBanner);
			}
			
			if(this.idAdObject.getShowEditorBanner() == -1){
				this.idAdObject.setShowEditorBanner(this.showEditorBanner);
			}
			
			// A package listed in adByBanned always ends with mode 0, overriding both the entry's
			// mode and the global one.
			if(isBannedApp()){
				this.idAdObject.setShowEditorBanner(0);
			}
		}

		return idAdObject;
	}
	
	public boolean isBannedApp(){
		for(String obj : adByBanned){
			if(obj.equals(MainBaseApplication.getInstance().getPackageName())){
				return true;
			}
		}
		
		return false;
	}

	public boolean isShowAdLabel() {
		return showAdLabel;
	}
}
