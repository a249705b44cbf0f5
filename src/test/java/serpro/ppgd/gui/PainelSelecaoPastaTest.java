/*
 * Tests PainelSelecaoPasta inside a visible frame. Before each test, two temporary folders are
 * created and the panel is built on the event thread, and its embedded JFileChooser is found by
 * walking the component tree. After each test the frame is disposed. Each test runs its steps in
 * invokeAndWait, so panel and chooser are only touched on the event thread. The dialog test uses a
 * Timer to answer the chooser while it is open.
 */
package serpro.ppgd.gui;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PainelSelecaoPastaTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private JFrame janela;
	private PainelSelecaoPasta painel;
	private JFileChooser chooser;
	private File padrao;
	private File outra;
	private File duranteDialogo;

	@Before
	public void abre() throws Exception {
		padrao = temp.newFolder("padrao");
		outra = temp.newFolder("outra");
		SwingUtilities.invokeAndWait(() -> {
			painel = new PainelSelecaoPasta();
			// The first JFileChooser in depth-first order is used, and get(0) throws if the panel
			// holds none.
			chooser = procura(painel, JFileChooser.class, new ArrayList<JFileChooser>()).get(0);
			janela = new JFrame();
			janela.add(painel);
			janela.pack();
			janela.setVisible(true);
		});
	}

	@After
	public void fecha() throws Exception {
		SwingUtilities.invokeAndWait(() -> janela.dispose());
	}

	/**
	 * Depth-first walk that checks a component before its children, so matches come out in tree
	 * order. The same list is filled in place and returned.
	 */
	private static <T> List<T> procura(Component c, Class<T> tipo, List<T> achados) {
		if (tipo.isInstance(c)) {
			achados.add(tipo.cast(c));
		}
		if (c instanceof Container) {
			for (Component filho : ((Container) c).getComponents()) {
				procura(filho, tipo, achados);
			}
		}
		return achados;
	}

	/**
	 * Gives one flag per radio button in tree order. A result of two false values means neither
	 * option is marked.
	 */
	private List<Boolean> opcoesSelecionadas() {
		List<Boolean> selecionadas = new ArrayList<Boolean>();
		for (JRadioButton rb : procura(painel, JRadioButton.class, new ArrayList<JRadioButton>())) {
			selecionadas.add(rb.isSelected());
		}
		return selecionadas;
	}

	@Test
	public void pastaPadraoSelecionaEAcompanhaNovoPadrao() throws Exception {
		// Cada evento: pasta antiga, pasta nova, e o que o ouvinte lê do painel durante o evento.
		List<Object> lidos = new ArrayList<Object>();
		// The listener reads the panel while the event is being delivered, so the assertions also
		// check that the getters already report the new folder by then.
		painel.addPropertyChangeListener(PainelSelecaoPasta.SELECTED_FILE_CHANGED_PROPERTY, e -> lidos.addAll(
				Arrays.asList(e.getOldValue(), e.getNewValue(), painel.getPastaSelecionada(), painel.pastaSelecionadaExiste())));
		SwingUtilities.invokeAndWait(() -> {
			painel.setPastaPadrao(padrao, "Pasta Padrão");
			painel.selecionaOpcaoPastaPadrao(true);
			assertFalse(chooser.isShowing());
			// The old value is null because no folder was selected before.
			assertEquals(Arrays.asList(null, padrao, padrao, true), lidos);

			lidos.clear();
			// Changing the default while that option is chosen fires again, with the previous
			// default as the old value.
			painel.setPastaPadrao(outra, "Nova padrão");
			assertEquals(Arrays.asList(padrao, outra, outra, true), lidos);
		});
	}

	@Test
	public void outraPastaEmbutidaSegueOChooser() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			painel.setPastaPadrao(padrao, "Pasta Padrão");
			painel.selecionaOpcaoPastaPadrao(true);
			painel.selecionaOpcaoPastaPadrao(false);
			// Picking the other option shows the embedded chooser, and the panel then follows
			// first its current directory and then its selected file.
			assertTrue(chooser.isShowing());
			chooser.setCurrentDirectory(temp.getRoot());
			assertEquals(temp.getRoot(), painel.getPastaSelecionada());
			chooser.setSelectedFile(outra);
			assertEquals(outra, painel.getPastaSelecionada());
			assertTrue(painel.pastaSelecionadaExiste());
		});
	}

	/**
	 * Every 100 ms on the event thread, the Timer checks whether the chooser is showing. Once it
	 * is, it selects outra, records what the panel reports at that moment, and approves or
	 * cancels. The test relies on selecionaOpcaoPastaPadrao not returning until the dialog closes.
	 */
	private void respondeDialogo(boolean aprova) {
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			if (chooser.isShowing()) {
				// Stopping first means each Timer answers a single dialog only.
				t.stop();
				chooser.setSelectedFile(outra);
				duranteDialogo = painel.getPastaSelecionada();
				if (aprova) {
					chooser.approveSelection();
				} else {
					chooser.cancelSelection();
				}
			}
		});
		t.start();
	}

	@Test
	public void outraPastaEmDialogo() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			painel.setTipoLocalizacaoPasta(PainelSelecaoPasta.TIPO_LOCALIZACAO_DIALOGO);
			painel.setPastaPadrao(padrao, "Pasta Padrão");
			respondeDialogo(false);
			painel.selecionaOpcaoPastaPadrao(false);
			// While the dialog is open the panel does not yet report outra, and cancelling leaves
			// the default folder in place.
			assertNotEquals(outra, duranteDialogo);
			assertEquals(padrao, painel.getPastaSelecionada());

			respondeDialogo(true);
			painel.selecionaOpcaoPastaPadrao(false);
			// Approving takes the file that was chosen in the dialog.
			assertEquals(outra, painel.getPastaSelecionada());
		});
	}

	@Test
	public void setPasta() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// A fresh panel has no existing folder selected.
			assertFalse(painel.pastaSelecionadaExiste());
			painel.setPastaPadrao(padrao, "Pasta Padrão");
			// Setting the default folder as the folder leaves the chooser hidden.
			painel.setPasta(padrao);
			assertEquals(padrao, painel.getPastaSelecionada());
			assertFalse(chooser.isShowing());
			// Clearing both options keeps the last selected folder.
			painel.selecionaNenhumaOpcao();
			assertEquals(Arrays.asList(false, false), opcoesSelecionadas());
			assertEquals(padrao, painel.getPastaSelecionada());

			// A folder other than the default is passed to the chooser as its selected file.
			painel.setPasta(outra);
			assertEquals(outra, painel.getPastaSelecionada());
			assertEquals(outra, chooser.getSelectedFile());
			// null unmarks both options but keeps outra as the selected folder.
			painel.setPasta(null);
			assertEquals(Arrays.asList(false, false), opcoesSelecionadas());
			assertEquals(outra, painel.getPastaSelecionada());

			// A path that does not exist makes the panel report false.
			painel.setPasta(new File(outra, "nao-existe"));
			assertFalse(painel.pastaSelecionadaExiste());
		});
	}
}
