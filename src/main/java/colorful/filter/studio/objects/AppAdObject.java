/*
 * Holds the text fields of one app promotion, each defaulting to an empty string. loadDataFromJson
 * fills each field from the JSON key of the same name, so a missing key or unparsable input leaves
 * the empty default rather than throwing.
 */
package colorful.filter.studio.objects;

import org.json.JSONObject;

public class AppAdObject {
	private String appId;
	private String appName;
	private String appUrl;
	private String featureUrl;
	private String iconUrl;
	private String pubName;
	private String description;
  private String link;
	
	public AppAdObject(){
		init();
	}
	
	private void init(){
		link = "";
		featureUrl = "";
		iconUrl = "";
		appUrl = "";
		appId = "";
    description = "";
		pubName = "";
		appName = "";
	}
	
	public void loadDataFromJson(String json){
		// Resetting first keeps values from an earlier call from surviving a new load.
		init();
		try {
			JSONObject obj = new JSONObject(json);
			
			try {
				this.appId = obj.getString("appId");
			} catch (Exception e) {

			}
			
			try {
				this.appName = obj.getString("appName");
			} catch (Exception e) {

			}
			
			try {
				this.appUrl = obj.getString("appUrl");
			} catch (Exception e) {

			}
			
			try {
				this.featureUrl = obj.getString("featureUrl");
			} catch (Exception e) {

			}
			
			try {
				this.iconUrl = obj.getString("iconUrl");
			} catch (Exception e) {

			}
			
			try {
				this.pubName = obj.getString("pubName");
			} catch (Exception e) {

			}

      try {
        this.link = obj.getString("link");
      } catch (Exception e) {

      }

      // Unlike the keys above, description has no inner try, but the outer catch still absorbs its
      // failure; because it is read last, every other field is already set by then.
      this.description = obj.getString("description");
		} catch (Exception e) {

		}
	}

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppUrl() {
		return appUrl;
	}

	public String getFeatureUrl() {
		return featureUrl;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPubName() {
		return pubName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

  public String getLink() {
    return link;
  }

  public void setLink(String link) {
    this.link = link;
  }
}
