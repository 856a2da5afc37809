/*
 * Plain holder of a template string, a selection flag and a template id. All fields are public, so
 * callers can change any of them after construction; the class is not Parcelable.
 */
package com.pritavex.hsi.model;

public  class StepOnMergeTemplate{

    public StepOnMergeTemplate(String tamplate, boolean isSelected, int templateid) {
        this.tamplate = tamplate;
        this.isSelected = isSelected;
        this.templateid = templateid;
    }

    public String tamplate;
    public boolean isSelected;
    public int templateid;

    @Override
    public String toString() {
        return "StepOnMergeTemplate{" +
                "tamplate='" + tamplate + '\'' +
                ", isSelected=" + isSelected +
                ", templateid=" + templateid +
                '}';
    }

}
