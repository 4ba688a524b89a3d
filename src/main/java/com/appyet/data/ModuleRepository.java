/*
 * Indexes modules by their metadata id, building one Module per entry at construction. When an id
 * repeats, the last entry wins, and an unknown id gives null.
 */
package com.appyet.data;

import com.appyet.metadata.MetadataModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModuleRepository {
    private final Map<Long, Module> modules = new HashMap<>();

    public ModuleRepository(List<MetadataModule> metadataModules) {
        for (MetadataModule metadataModule : metadataModules) {
            modules.put(metadataModule.Id, new Module(metadataModule));
        }
    }

    public Module getModule(long id) {
        return modules.get(id);
    }
}
