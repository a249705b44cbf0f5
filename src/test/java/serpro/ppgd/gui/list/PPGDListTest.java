/*
 * Checks that the list picks up text that changed inside an item only when atualiza is called.
 */
package serpro.ppgd.gui.list;

import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PPGDListTest {

	@Test
	public void atualizaMedeDeNovoOsItens() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			StringBuilder texto = new StringBuilder("curto");
			PPGDListModel modelo = new PPGDListModel();
			modelo.addElement("outro");
			modelo.addElement(texto);
			PPGDList lista = new PPGDList(modelo);
			JFrame janela = new JFrame();
			janela.add(lista);
			janela.pack();
			janela.setVisible(true);
			try {
				int largura = lista.getPreferredSize().width;
				// Appending to the StringBuilder changes the item's text without telling the list,
				// so its width stays the same until lista.atualiza() makes it measure again.
				texto.append(" e agora bem mais comprido");
				assertEquals(largura, lista.getPreferredSize().width);
				lista.atualiza();
				assertTrue(lista.getPreferredSize().width > largura);
			} finally {
				janela.dispose();
			}
		});
	}
}
