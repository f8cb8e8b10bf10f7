package com.alvito.siliconvalley.module.entry;

/**
 * One asset-proof file: its id, its URL (path) and its type (the file extension).
 * The upload tile in the grid is an item with id "updata" and an empty path.
 */
public class AssetsDetailBean {

    private String id;
    private String path;
    private String type;

    public AssetsDetailBean(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public AssetsDetailBean(String type, String id, String path) {
        this.type = type;
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
