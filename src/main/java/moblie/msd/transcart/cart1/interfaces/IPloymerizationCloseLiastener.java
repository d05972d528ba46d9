package moblie.msd.transcart.cart1.interfaces;

public interface IPloymerizationCloseLiastener {
}
