/*
 * Combo box that wraps each given item, as text from its toString, in a PPGDComboboxItem label,
 * and holds an Informacao that only its accessors touch.
 */
package serpro.ppgd.gui.editors;

import java.util.Iterator;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import serpro.ppgd.negocio.Informacao;

public class PPGDComboBox extends JComboBox {

	protected Informacao informacao = null;    
    
	public PPGDComboBox() {
		super();
	}
	
	public PPGDComboBox(Object[] items) {
		super();
		for (int ix=0; ix < items.length; ix++) {
			// Only the text is kept, so getSelectedItem returns the label and not the original
			// object; a null item throws.
			addItem(new PPGDComboboxItem(items[ix].toString()));
		}
	}

	public PPGDComboBox(List<Object> items) {
		super();
		Iterator<Object> it = items.iterator();
		while(it.hasNext()) {
			addItem(new PPGDComboboxItem(it.next().toString()));
		}
	}

	public PPGDComboBox(ComboBoxModel aModel) {
		super(aModel);
	}

	public Informacao getInformacao() {
		return informacao;
	}
	
	public void setInformacao(Informacao informacao) {
		this.informacao = informacao;
	}

}
