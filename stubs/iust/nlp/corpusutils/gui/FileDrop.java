/*
 * Stand-in for the public-domain FileDrop class that CorpusUtilsGui uses and no registry serves.
 * It makes a component a java.awt.dnd drop target and hands the dropped files to a listener.
 */
package iust.nlp.corpusutils.gui;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.PrintStream;
import java.util.List;

public class FileDrop {

    public interface Listener {
        void filesDropped(File[] files);
    }

    public FileDrop(final PrintStream out, Component component, final Listener listener) {
        new DropTarget(component, new DropTargetAdapter() {
            public void drop(DropTargetDropEvent event) {
                if (!event.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
                    event.rejectDrop();
                    return;
                }
                event.acceptDrop(DnDConstants.ACTION_COPY);
                try {
                    List<?> files = (List<?>) event.getTransferable()
                            .getTransferData(DataFlavor.javaFileListFlavor);
                    listener.filesDropped(files.toArray(new File[0]));
                    event.dropComplete(true);
                } catch (Exception ex) {
                    if (out != null)
                        out.println("FileDrop: " + ex);
                    event.dropComplete(false);
                }
            }
        });
    }
}
