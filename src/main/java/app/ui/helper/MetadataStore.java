/*
 * Holds the application context it was built with; ApplicationContext creates one during its
 * startup.
 */
package app.ui.helper;

import com.appyet.context.ApplicationContext;

public class MetadataStore {
    public final ApplicationContext context;

    public MetadataStore(ApplicationContext context) {
        this.context = context;
    }
}
