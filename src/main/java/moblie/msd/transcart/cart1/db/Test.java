/*
 * Declares an empty class with no fields or methods.
 */
package moblie.msd.transcart.cart1.db;

public class Test {

}
