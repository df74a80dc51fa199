package tr.gov.norverix.bilgem.uekae.akis.akisCIF.akisExceptions;

/**
 * Checked exception that the library's crypto helpers declare.
 */
public class AkisException extends Exception {
}
