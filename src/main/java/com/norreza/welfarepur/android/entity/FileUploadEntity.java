/*
 * Holds four values for one uploaded file, each with a getter and setter. index is an int that
 * defaults to 0, and the other three are strings that default to null.
 */
package com.norreza.welfarepur.android.entity;

public class FileUploadEntity {

    /**
     * file_id  文件id
     * pic  文件的URL
     */

    private String file_id;
    private String pic;
    private String type;
    private int  index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
