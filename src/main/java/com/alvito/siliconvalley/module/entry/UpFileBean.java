/*
 * Public String fields describing a file by id, paths and type, with no accessors or checks.
 */
package com.alvito.siliconvalley.module.entry;

public class UpFileBean {
    public String id;
    public String filePath;
    public String uploadPath;
    public String fileType;

    public String path;
    public String type;
}
