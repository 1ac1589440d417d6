/*
 * Mutable value object for one filter setting: a name, three file names, a PorterDuff mode, a
 * position and an int value. The no-argument constructor gives empty names, a null mode, position
 * 0 and value 255. update replaces everything except the name, and cloneItem and cloneList build
 * new objects field by field, so a copied list can be edited without touching the source entries.
 */
package colorful.filter.studio.objects;

import android.graphics.PorterDuff;

import java.util.ArrayList;

public class FilterParamObject {
	private String filterName;
	private String fileName;
	private String fileName2;
	private String fileName3;
	private PorterDuff.Mode mode;
	private int position;
	private int value;
	
	public FilterParamObject(){
		fileName3 = "";
		fileName2 = "";
		fileName = "";
		filterName = "";
		mode = null;
		position = 0;
		value = 255;
	}
	
	public FilterParamObject(String filterName, String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode){
		this.filterName = filterName;
		this.fileName = fileName;
		this.fileName2 = fileName2;
		this.fileName3 = fileName3;
		this.position = position;
		this.value = value;
		this.mode = mode;
	}

	public String getFilterName() {
		return filterName;
	}

	public void setFilterName(String filterName) {
		this.filterName = filterName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getFileName2() {
		return fileName2;
	}

	public String getFileName3() {
		return fileName3;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public PorterDuff.Mode getMode() {
		return mode;
	}

	public void setMode(PorterDuff.Mode mode) {
		this.mode = mode;
	}
	
	/**
	 * filterName is left untouched, so an entry keeps its name while its other parameters change.
	 */
	public void update(String fileName, String fileName2, String fileName3, int position, int value, PorterDuff.Mode mode){
		this.fileName = fileName;
		this.fileName2 = fileName2;
		this.fileName3 = fileName3;
		this.position = position;
		this.value = value;
		this.mode = mode;
	}
	
	/**
	 * Returns null for a null list; otherwise a new list of the same size whose entries are fresh
	 * copies, and a null element stays null because cloneItem returns null for it.
	 */
	public static ArrayList<FilterParamObject> cloneList(ArrayList<FilterParamObject> listSource){
		if(listSource == null){
			return null;
		}
		
		ArrayList<FilterParamObject> listReturn = new ArrayList<FilterParamObject>();
		for(int i=0; i<listSource.size(); i++){
			listReturn.add(cloneItem(listSource.get(i)));
		}
		
		return listReturn;
	}
	
	public static FilterParamObject cloneItem(FilterParamObject source){
		if(source == null){
			return null;
		}
		
		// Copies through the getters into the full constructor; the Strings and the Mode enum
		// constant are shared, as both are immutable.
		return new FilterParamObject(source.getFilterName(), source.getFileName(), source.getFileName2(), source.getFileName3(), source.getPosition(), source.getValue(), source.getMode());
	}
}
