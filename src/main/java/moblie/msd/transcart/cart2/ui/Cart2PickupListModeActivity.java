package moblie.msd.transcart.cart2.ui;

/**
 * The pick-up stores of a city ("pickCityCode") for self pick-up goods ("pick_up_flag"), listed
 * like the order's pick-up stores.
 */
public class Cart2PickupListModeActivity extends Cart2PickUpAddressActivity {
}
