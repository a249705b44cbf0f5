/*
 * Builds a folder picker panel with two radio options, the default folder or another folder, and
 * keeps one current folder in sync with them. The result is shown in a read-only text field and
 * announced to outside listeners as a property change. Choosing a radio option runs a shared
 * listener that stores either the default folder or the file chooser's folder. In embedded mode
 * the chooser sits inside the panel and each navigation or selection in it updates the folder. In
 * dialog mode the chooser opens as a modal dialog, and a flag mutes its events until the user
 * confirms or cancels.
 */
package serpro.ppgd.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Painel contendo um FileChooser de seleção de pasta com opção para escolher a pasta padrão
 *
 */
public class PainelSelecaoPasta extends JPanel {
	public static final int TIPO_LOCALIZACAO_DIALOGO = 0;
	public static final int TIPO_LOCALIZACAO_EMBUTIDO = 1;
	
	/**
	 * Same text as the chooser's own selected-file event name, so the chooser listener in the
	 * constructor reacts to the chooser's selection changes as well as its directory changes.
	 */
	public static final String SELECTED_FILE_CHANGED_PROPERTY = "SelectedFileChangedProperty";
	
	/**
	 * Current result, null until a choice is made; only setPastaSelecionada writes it, so the text
	 * field and listeners stay in step with it.
	 */
	private File pastaSelecionada = null;
	
	private JPanel pSelecao = null;
	private JPanel pTipoPasta = null;
	private JRadioButton rbPadrao = null;
	private JRadioButton rbOutraPasta = null;
	private JFileChooser fileChooser = null;
	private ButtonGroup bgTipo = new ButtonGroup();
	private File pastaPadrao = null;
	private JPanel pCentro = null;
	private JLabel lRotuloPastaSel = null;
	private JTextField edPastaSelecionada = null;
	private int tipoLocalizacaoPasta = TIPO_LOCALIZACAO_EMBUTIDO;
	/**
	 * While true, the chooser's events are ignored so that browsing inside the modal dialog does
	 * not change the selection before the user approves.
	 */
	private boolean selecionandoPasta = false;
	/**
	 * This is the default constructor
	 */
	public PainelSelecaoPasta() {
		super();
		// Must run first: the lazy getters it calls create the buttons, chooser and panels that
		// the following lines use.
		initialize();
		bgTipo.add(rbPadrao);
		bgTipo.add(rbOutraPasta);
		setTipoLocalizacaoPasta(TIPO_LOCALIZACAO_EMBUTIDO);
		ActionListener clickTipo = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The chooser area is shown only for the other-folder option.
				pSelecao.setVisible(e.getSource() == rbOutraPasta);
				if (e.getSource() == rbPadrao) {
					setPastaSelecionada(pastaPadrao);
				} else if (e.getSource() == rbOutraPasta){
					File f = fileChooser.getSelectedFile();
					if (f == null) {
						// Nothing picked yet in the chooser, so the folder it is currently showing
						// becomes the selection.
						f = fileChooser.getCurrentDirectory();
					}
					setPastaSelecionada(f);
				}
			}
		};
		rbPadrao.addActionListener(clickTipo);
		rbOutraPasta.addActionListener(clickTipo);
		fileChooser.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if (selecionandoPasta) {
					return;
				}
				if (SELECTED_FILE_CHANGED_PROPERTY.equals(evt.getPropertyName()) || JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(evt.getPropertyName())) {
					File newFile = (File) evt.getNewValue();
					// Navigating into a directory also counts as choosing it, since the chooser
					// accepts directories only.
					setPastaSelecionada(newFile);
				}
			}
		});
	}
	
	public int getTipoLocalizacaoPasta() {
		return tipoLocalizacaoPasta;
	}
	
	public void setTipoLocalizacaoPasta(int tipoLocalizacaoPasta) {
		this.tipoLocalizacaoPasta = tipoLocalizacaoPasta;
		// In dialog mode the embedded chooser area is hidden and the chooser is shown only as a
		// dialog.
		pCentro.setVisible(this.tipoLocalizacaoPasta == TIPO_LOCALIZACAO_EMBUTIDO);
		if (this.tipoLocalizacaoPasta == TIPO_LOCALIZACAO_DIALOGO) {
			fileChooser.setBorder(null);
			// A dialog needs its own approve and cancel buttons to close showDialog; embedded, the
			// panel's radio buttons play that role.
			fileChooser.setControlButtonsAreShown(true);
		} else {
			fileChooser.setBorder(BorderFactory.createTitledBorder(null, "Indique a pasta:", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(10, 36, 106)));
			fileChooser.setControlButtonsAreShown(false);
		}
		// Clears any leftover mute from an interrupted dialog.
		selecionandoPasta = false;
	}
	
	private void setPastaSelecionada(File pasta) {
		edPastaSelecionada.setText(pasta == null ? "nenhuma" : pasta.getPath());
		// Stored before the event so listeners read the new folder; the event carries the old one.
		// No event is sent when old and new are equal and non-null, though the text is still refreshed.
		File anterior = pastaSelecionada;
		pastaSelecionada = pasta;
		firePropertyChange(SELECTED_FILE_CHANGED_PROPERTY, anterior, pasta);
	}

	protected void rbOutraPastaClick() {
		// Only dialog mode opens a dialog; in embedded mode the shared radio listener alone
		// handles the click.
		if (tipoLocalizacaoPasta == TIPO_LOCALIZACAO_DIALOGO) {
			selecionandoPasta = true;
			try {
				int acao = fileChooser.showDialog(this, "Seleciona");
				if (acao != JFileChooser.APPROVE_OPTION) {
					// On cancel or close, the choice falls back to the default folder; doClick
					// runs the shared listener, which stores pastaPadrao.
					rbPadrao.setSelected(true);
					rbPadrao.doClick();
				} else {
					// Unmuted before the call so the approved folder is stored and announced.
					selecionandoPasta = false;
					setPastaSelecionada(fileChooser.getSelectedFile());				
				}
			} finally {
				selecionandoPasta = false;
			}
		}
	}

	/**
	 * Null only clears the radio choice and leaves the stored folder as it was; the default folder
	 * selects that option through a click, and any other folder is pushed into the chooser and
	 * stored.
	 */
	public void setPasta(File pasta) {
		if (pasta == null) {
			rbPadrao.setSelected(false);
			rbOutraPasta.setSelected(false);
			// In a ButtonGroup setSelected(false) is ignored; only the group clears the choice.
			bgTipo.clearSelection();
		} else if (pasta.equals(getPastaPadrao())) {
			selecionaOpcaoPastaPadrao(true);
		} else {
			// Selected without a click, so no dialog opens even in dialog mode.
			rbOutraPasta.setSelected(true);
			pSelecao.setVisible(true);
			fileChooser.setSelectedFile(pasta);
			setPastaSelecionada(pasta);
		}
	}
	
	public void setPastaPadrao(File pastaPadrao, String descricaoItem) {
		this.pastaPadrao = pastaPadrao;
		// Wrapped in HTML so the description can carry markup and wrap across lines.
		rbPadrao.setText("<html>"+descricaoItem+"</html>");
		if (rbPadrao.isSelected()) {
			// Re-runs the shared listener so a changed default replaces the one already stored.
			rbPadrao.doClick();
		}
	}
	
	public File getPastaPadrao() {
		return pastaPadrao;
	}
	
	/**
	 * True picks the default folder and false picks another folder; the click runs the listeners,
	 * so false opens the dialog in dialog mode.
	 */
	public void selecionaOpcaoPastaPadrao(boolean selecionar) {
		JRadioButton r = selecionar ? rbPadrao : rbOutraPasta;
		r.setSelected(true);
		r.doClick();
	}
	
	public void selecionaNenhumaOpcao() {
		rbOutraPasta.setSelected(false);
		rbPadrao.setSelected(false);
		bgTipo.clearSelection();
	}
	
	public File getPastaSelecionada() {
		return pastaSelecionada;
	}
	
	/**
	 * False both when no folder is chosen and when the chosen path is missing on disk.
	 */
	public boolean pastaSelecionadaExiste() {
		File pasta = getPastaSelecionada();
		if ((pasta != null) && pasta.exists()) {
			return true;
		}
		return false;
	}
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
        this.setSize(new java.awt.Dimension(542,316));
		// Radio buttons and the selected-path text go at the top, and the chooser fills the
		// centre.
		this.add(getPTipoPasta(), BorderLayout.NORTH);
        this.add(getPCentro(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes pSelecao	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPSelecao() {
		if (pSelecao == null) {
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(0);
			borderLayout.setVgap(0);
			pSelecao = new JPanel();
			pSelecao.setLayout(borderLayout);
			pSelecao.add(getFileChooser(), BorderLayout.CENTER);
		}
		return pSelecao;
	}

	/**
	 * This method initializes pTipoPasta	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPTipoPasta() {
		if (pTipoPasta == null) {
			// Row 0 holds the default option over columns 0 to 1 and the other option in column 2;
			// row 1 holds the label in column 0 and the text field in columns 1 to 2.
			GridBagConstraints consEdPastaSelecionada = new GridBagConstraints();
			consEdPastaSelecionada.fill = GridBagConstraints.HORIZONTAL;
			consEdPastaSelecionada.gridy = 1;
			consEdPastaSelecionada.weightx = 0.0D;
			consEdPastaSelecionada.anchor = GridBagConstraints.WEST;
			consEdPastaSelecionada.gridwidth = 2;
			consEdPastaSelecionada.insets = new Insets(5, 0, 0, 5);
			consEdPastaSelecionada.gridx = 1;
			GridBagConstraints consLRotuloPastaSel = new GridBagConstraints();
			consLRotuloPastaSel.gridx = 0;
			consLRotuloPastaSel.anchor = GridBagConstraints.EAST;
			consLRotuloPastaSel.insets = new Insets(5, 10, 0, 3);
			consLRotuloPastaSel.gridy = 1;
			lRotuloPastaSel = new JLabel();
			lRotuloPastaSel.setText("Pasta Selecionada:");
			lRotuloPastaSel.setForeground(Color.blue);
			GridBagConstraints consRbOutraPasta = new GridBagConstraints();
			consRbOutraPasta.insets = new Insets(2, 5, 0, 0);
			consRbOutraPasta.gridy = 0;
			consRbOutraPasta.anchor = GridBagConstraints.WEST;
			// Spare width is split about 0.5 to 0.4 between the two options.
			consRbOutraPasta.weightx = 0.5D;
			consRbOutraPasta.fill = GridBagConstraints.HORIZONTAL;
			consRbOutraPasta.gridx = 2;
			GridBagConstraints consRbPadrao = new GridBagConstraints();
			consRbPadrao.insets = new Insets(2, 0, 0, 10);
			consRbPadrao.gridy = 0;
			consRbPadrao.gridwidth = 2;
			consRbPadrao.anchor = GridBagConstraints.EAST;
			consRbPadrao.fill = GridBagConstraints.HORIZONTAL;
			consRbPadrao.weightx = 0.4D;
			consRbPadrao.gridx = 0;
			pTipoPasta = new JPanel();
			pTipoPasta.setLayout(new GridBagLayout());
			pTipoPasta.add(getRbPadrao(), consRbPadrao);
			pTipoPasta.add(getRbOutraPasta(), consRbOutraPasta);
			pTipoPasta.add(lRotuloPastaSel, consLRotuloPastaSel);
			pTipoPasta.add(getEdPastaSelecionada(), consEdPastaSelecionada);
		}
		return pTipoPasta;
	}

	/**
	 * This method initializes rbPadrao	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRbPadrao() {
		if (rbPadrao == null) {
			rbPadrao = new JRadioButton();
			rbPadrao.setText("Pasta Padrão");
			rbPadrao.setHorizontalAlignment(SwingConstants.RIGHT);
			rbPadrao.setForeground(Color.blue);
		}
		return rbPadrao;
	}

	/**
	 * This method initializes rbOutraPasta	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getRbOutraPasta() {
		if (rbOutraPasta == null) {
			rbOutraPasta = new JRadioButton();
			rbOutraPasta.setText("Outra pasta");
			rbOutraPasta.setForeground(Color.blue);
			rbOutraPasta.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					rbOutraPastaClick();
				}
			});
		}
		return rbOutraPasta;
	}

	/**
	 * This method initializes fileChooser	
	 * 	
	 * @return javax.swing.JFileChooser	
	 */
	private JFileChooser getFileChooser() {
		if (fileChooser == null) {
			fileChooser = new JFileChooser();
			// Hidden folders are listed too.
			fileChooser.setFileHidingEnabled(false);
			fileChooser.setAutoscrolls(true);
			fileChooser.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			fileChooser.setDialogTitle("Selecione uma pasta");
			fileChooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
			// The usual accept-all filter is swapped for one that also accepts everything but has
			// a Portuguese description.
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.setFileFilter(new FileFilter() {
				public boolean accept(File f) {
					return true;
				}
				public String getDescription() {
					return "Todos Arquivos";
				}
			});
		}
		return fileChooser;
	}

	/**
	 * This method initializes pCentro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPCentro() {
		if (pCentro == null) {
			GridBagConstraints consPSelecao = new GridBagConstraints();
			// Stretches the chooser to take all free space in both directions.
			consPSelecao.fill = GridBagConstraints.BOTH;
			consPSelecao.weightx = 1.0D;
			consPSelecao.insets = new Insets(3, 8, 4, 4);
			consPSelecao.anchor = GridBagConstraints.NORTHWEST;
			consPSelecao.weighty = 1.0D;
			pCentro = new JPanel();
			pCentro.setLayout(new GridBagLayout());
			pCentro.add(getPSelecao(), consPSelecao);
		}
		return pCentro;
	}

	/**
	 * This method initializes edPastaSelecionada	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getEdPastaSelecionada() {
		if (edPastaSelecionada == null) {
			edPastaSelecionada = new JTextField();
			// Read-only and borderless, so it reads like a label that only setPastaSelecionada
			// fills.
			edPastaSelecionada.setEditable(false);
			edPastaSelecionada.setBorder(null);
		}
		return edPastaSelecionada;
	}

}
