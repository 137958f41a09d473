package viewer;

import org.nakedobjects.runtime.viewer.NakedObjectsViewer;
import org.nakedobjects.runtime.viewer.NakedObjectsViewerInstallerAbstract;

/**
 * Stand-in for the framework's drag-and-drop viewer installer, which no registry serves: chosen with
 * --viewer viewer.TextViewerInstaller, it creates the plain text viewer.
 */
public class TextViewerInstaller extends NakedObjectsViewerInstallerAbstract {

    public TextViewerInstaller() {
        super("text");
    }

    @Override
    protected NakedObjectsViewer doCreateViewer() {
        return new TextViewer();
    }
}
