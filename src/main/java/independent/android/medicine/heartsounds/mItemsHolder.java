/*
 * Holds a pair of text items, a main and a sub string, each read or replaced on its own through
 * getters and setters.
 */
package independent.android.medicine.heartsounds;

public class mItemsHolder {

	/**
	 * Both fields start as empty strings, so the getters return a non-null value until a setter
	 * stores something else.
	 */
	private String mainItem = "";
	private String subItem = "";
	
	public void setMainItem(String item) {
		this.mainItem = item;
    }
 
    public String getMainItem() {
        return mainItem;
    }
 
    public void setSubItem(String item) {
        this.subItem = item;
    }
 
    public String getSubItem() {
        return subItem;
    }    
}
