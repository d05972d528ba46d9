package moblie.msd.transcart.cart1.interfaces;

/**
 * The page that opened the unable-to-purchase dialog; the dialog closes itself.
 */
public interface IPloymerizationCloseLiastener {
}
