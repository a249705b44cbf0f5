/*
 * Combo box entry: a label whose string form is its text, so a combo box can show it as plain
 * text, and which reports itself to accessibility tools as a list item.
 */
package serpro.ppgd.gui.editors;

import java.awt.IllegalComponentStateException;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.swing.JLabel;

public class PPGDComboboxItem extends JLabel {

	public PPGDComboboxItem(String texto) {
		super();
		setText(texto);
	}
	
	@Override
	public String toString() {
		return getText();
	}

	@Override
	public String getText() {
		return super.getText();
	}
	@Override
	public AccessibleContext getAccessibleContext() {
		// A new context is built on each call, so nothing set on one is seen later.
		return new AccessibleContextComboItem();
	}
	/**
	 * Minimal context: no children, index 0 in its parent, list-item role, and null for both state
	 * set and locale.
	 */
	public class AccessibleContextComboItem extends AccessibleContext {

		@Override
		public Accessible getAccessibleChild(int i) {
			return null;
		}

		@Override
		public int getAccessibleChildrenCount() {
			return 0;
		}

		@Override
		public int getAccessibleIndexInParent() {
			return 0;
		}

		@Override
		public AccessibleRole getAccessibleRole() {
			return AccessibleRole.LIST_ITEM;
		}

		@Override
		public AccessibleStateSet getAccessibleStateSet() {
			return null;
		}

		@Override
		public Locale getLocale() throws IllegalComponentStateException {
			return null;
		}
		
	}
}
