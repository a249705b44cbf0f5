package serpro.ppgd.negocio;

/**
 * Informação de negócio associada a um campo da interface, como a que o PPGDComboBox carrega.
 */
public class Informacao {
}
