package serpro.ppgd.gui.list;

import javax.swing.DefaultListModel;

/**
 * Modelo do PPGDList.
 */
public class PPGDListModel extends DefaultListModel {

	/**
	 * Avisa que todas as linhas mudaram, para que a lista meça e desenhe de novo os itens cujo
	 * texto mudou.
	 */
	public void atualiza() {
		fireContentsChanged(this, 0, size() - 1);
	}
}
