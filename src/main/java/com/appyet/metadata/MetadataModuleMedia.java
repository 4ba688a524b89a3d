package com.appyet.metadata;

public class MetadataModuleMedia {
    public long ModuleId;
    public String ImgLink;
    public String MediaLink;
    public String Title;
    /**
     * "I" image, "V" video, "A" audio.
     */
    public String Type;
}
