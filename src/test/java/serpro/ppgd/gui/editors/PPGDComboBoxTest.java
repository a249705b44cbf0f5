/*
 * Checks that PPGDComboBox wraps items given as an array or list in PPGDComboboxItem, whose text
 * is the item's toString (2 becomes "2") and whose accessible role is LIST_ITEM. Items from a
 * supplied model are kept as they are, so "Quatro" comes back as a plain String.
 */
package serpro.ppgd.gui.editors;

import static org.junit.Assert.*;

import java.util.Arrays;

import javax.accessibility.AccessibleRole;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PPGDComboBoxTest {

	@Test
	public void embrulhaItensDeArrayEListaEUsaOsDoModelo() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			PPGDComboBox deArray = new PPGDComboBox(new Object[] { "Um", 2 });
			PPGDComboBox deLista = new PPGDComboBox(Arrays.<Object>asList("Três"));
			PPGDComboBox deModelo = new PPGDComboBox(new DefaultComboBoxModel(new Object[] { "Quatro" }));
			JFrame janela = new JFrame();
			JPanel p = new JPanel();
			p.add(deArray);
			p.add(deLista);
			p.add(deModelo);
			janela.add(p);
			janela.pack();
			janela.setVisible(true);
			try {
				assertEquals(2, deArray.getItemCount());
				PPGDComboboxItem item = (PPGDComboboxItem) deArray.getItemAt(1);
				assertEquals("2", item.getText());
				assertEquals("Um", deArray.getSelectedItem().toString());
				assertEquals(AccessibleRole.LIST_ITEM, item.getAccessibleContext().getAccessibleRole());
				assertEquals("Três", ((PPGDComboboxItem) deLista.getItemAt(0)).getText());
				assertEquals("Quatro", deModelo.getItemAt(0));
			} finally {
				// Disposing in finally closes the frame even when an assertion fails.
				janela.dispose();
			}
		});
	}
}
