// Stands in for the app store. It answers unpaid: a buy is in progress for 2 s of the device's
// clock and then ends unpaid. Nothing in the program can make a product purchased; only a test
// may, by adding its id to bb_iap_purchased.
package com.elnedor.faeriesolitaire;

class bb_iap {
	static java.util.Set<String> bb_iap_purchased = new java.util.HashSet<String>();
	static int bb_iap_buyEnds = 0;

	public static boolean bb_iap_isProductPurchased(String id) {
		return bb_iap_purchased.contains(id);
	}

	public static boolean bb_iap_isPurchaseInProgress() {
		return bb_device.bb_device_Millisecs() < bb_iap_buyEnds;
	}

	/**
	 * The id is ignored, unlike a real store, which buys that product.
	 */
	public static int bb_iap_buyProduct(String id) {
		bb_iap_buyEnds = bb_device.bb_device_Millisecs() + 2000;
		return 0;
	}
}
