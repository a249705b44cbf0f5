/*
 * Takes a folder from the first argument, or the user's home folder if none is given, and shows it
 * in a folder-selection panel. A combo box and a list sit below the panel. All Swing building is
 * queued on the event thread.
 */
import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import serpro.ppgd.gui.PainelSelecaoPasta;
import serpro.ppgd.gui.editors.PPGDComboBox;
import serpro.ppgd.gui.list.PPGDList;
import serpro.ppgd.gui.list.PPGDListModel;

/**
 * Exemplo de uso: java -cp target/classes exemplo/Exemplo.java [PASTA]
 */
public class Exemplo {

	public static void main(String[] args) {
		File pastaPadrao = new File(args.length > 0 ? args[0] : System.getProperty("user.home"));
		SwingUtilities.invokeLater(() -> {
			PainelSelecaoPasta painel = new PainelSelecaoPasta();
			// The listener is added before the default folder is set and chosen, so the initial
			// selection is also printed along with whether the folder exists.
			painel.addPropertyChangeListener(PainelSelecaoPasta.SELECTED_FILE_CHANGED_PROPERTY, e ->
				System.out.println("Pasta selecionada: " + e.getNewValue() + " (existe: " + painel.pastaSelecionadaExiste() + ")"));
			painel.setPastaPadrao(pastaPadrao, "Pasta Padrão");
			painel.selecionaOpcaoPastaPadrao(true);

			PPGDListModel modelo = new PPGDListModel();
			modelo.addElement("Primeiro item");
			modelo.addElement("Segundo item");
			modelo.addElement("Terceiro item");
			JPanel pSul = new JPanel(new BorderLayout());
			pSul.add(new PPGDComboBox(new Object[] { "Um", "Dois", "Três" }), BorderLayout.NORTH);
			pSul.add(new PPGDList(modelo), BorderLayout.CENTER);

			JFrame janela = new JFrame("Exemplo");
			janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			janela.add(painel, BorderLayout.CENTER);
			janela.add(pSul, BorderLayout.SOUTH);
			janela.setSize(600, 500);
			janela.setVisible(true);
		});
	}
}
