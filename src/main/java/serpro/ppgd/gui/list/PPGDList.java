/*
 * A Swing list built publicly only around a PPGDListModel, which receives its refresh calls.
 */
package serpro.ppgd.gui.list;

import java.util.Vector;

import javax.swing.JList;

public class PPGDList extends JList {
	
	private PPGDList(){
		super();
	}
	
	private PPGDList(Object[] listData){
		super(listData);
	}

	private PPGDList(Vector<?> listData){
		super(listData);
	}

	public PPGDList(PPGDListModel ppgdListModel){
		super(ppgdListModel);
	}

	/**
	 * Throws ClassCastException if setModel has since installed a model of another type.
	 */
	public void atualiza() {
		((PPGDListModel)this.getModel()).atualiza();
	}
}
