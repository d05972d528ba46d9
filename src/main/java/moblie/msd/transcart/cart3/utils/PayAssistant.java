package moblie.msd.transcart.cart3.utils;

public class PayAssistant  {
}
