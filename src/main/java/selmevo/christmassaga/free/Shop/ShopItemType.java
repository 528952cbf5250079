/*
 * Gives each shop upgrade a display name, a storage key spelled exactly like the constant's own
 * name, and a coin price.
 */
package selmevo.christmassaga.free.Shop;

public enum ShopItemType 
{
	Magnet,
	SuperMagnet,
	UltraFastMagnet,
	DoubleJump,
	TripleJump;
	
	public static String GetName(ShopItemType shopType)
	{
		switch(shopType)
		{
		case Magnet:
			return "Magnet";
		case SuperMagnet:
			return "Super Magnet";
		case UltraFastMagnet:
			return "Ultra Fast Magnet";
		case DoubleJump:
			return "Double Jump";
		case TripleJump:
			return "Triple Jump";
		}
		return "";
	}

	public static String GetKeyName(ShopItemType shopType)
	{
		switch(shopType)
		{
		case Magnet:
			return "Magnet";
		case SuperMagnet:
			return "SuperMagnet";
		case UltraFastMagnet:
			return "UltraFastMagnet";
		case DoubleJump:
			return "DoubleJump";
		case TripleJump:
			return "TripleJump";
		}
		return "";
	}

	/**
	 * Magnet costs 500 and TripleJump 10000, while UltraFastMagnet and DoubleJump both cost 5000.
	 * A null argument throws NullPointerException from the switch.
	 */
	public static int GetPrice(ShopItemType shopType)
	{
		switch(shopType)
		{
		case Magnet:
			return 500;
		case SuperMagnet:
			return 2500;
		case UltraFastMagnet:
			return 5000;
		case DoubleJump:
			return 5000;
		case TripleJump:
			return 10000;
		}
		return 0;
	}
	
}
