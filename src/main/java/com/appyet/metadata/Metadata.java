package com.appyet.metadata;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of assets/metadata.json, read by ApplicationContext at start.
 */
public class Metadata {
    public MetadataSettings Settings;
    public List<MetadataModule> MetadataModules = new ArrayList<>();
    public List<MetadataModuleMedia> MetadataModuleMedias = new ArrayList<>();
}
