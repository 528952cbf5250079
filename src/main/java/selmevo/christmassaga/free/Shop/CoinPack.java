/*
 * Maps each coin pack to a display name, storage key, purchase request code, store identifier,
 * coin amount and price through parallel switch methods. It also maps a store identifier back to a
 * pack.
 */
package selmevo.christmassaga.free.Shop;

public enum CoinPack 
{
	Coins500,
	Coins1000,
	Coins5000;
	
	/**
	 * Each switch covers every constant, but Java still requires the trailing return. A null
	 * argument makes the switch throw NullPointerException.
	 */
	public static String GetName(CoinPack coinPack)
	{
		switch(coinPack)
		{
		case Coins500:
			return "500 Coins";
		case Coins1000:
			return "1000 Coins";
		case Coins5000:
			return "5000 Coins";
		}
		return "";
	}

	public static String GetKey(CoinPack coinPack)
	{
		switch(coinPack)
		{
		case Coins500:
			return "Coins500";
		case Coins1000:
			return "Coins1000";
		case Coins5000:
			return "Coins5000";
		}
		return "";
	}
	
	public static int GetPurchaseRequestCode(CoinPack coinPack)
	{
		switch(coinPack)
		{
		case Coins500:
			return 12000;
		case Coins1000:
			return 12001;
		case Coins5000:
			return 12002;
		}
		return 0;
	}
	
	public static String GetShopIdentifier(CoinPack coinPack)
	{
		switch(coinPack)
		{
		case Coins500:
			return "";
		case Coins1000:
			return "";
		case Coins5000:
			return "00000000-0000-0000-0000-000000000000";
		}
		return "";
	}
	
	/**
	 * Compares the input with each pack's identifier in declaration order and returns Coins500
	 * when none matches. A null input also gives Coins500, since equals on a non-null string
	 * returns false for null.
	 */
	public static CoinPack GetCoinPackFromShopIdentifier(String shopIdentifier)
	{
		return GetShopIdentifier(Coins500).equals(shopIdentifier) ? Coins500 : 
			   GetShopIdentifier(Coins1000).equals(shopIdentifier) ? Coins1000 :
			   GetShopIdentifier(Coins5000).equals(shopIdentifier) ? Coins5000 : Coins500; 
	}
	
	public static int GetCoinCount(CoinPack coinPack)
	{
		switch(coinPack)
		{
		case Coins500:
			return 500;
		case Coins1000:
			return 1000;		
		case Coins5000:
			return 5000;
		}
		return 0;
	}
	
	public static float GetCoinPrice(CoinPack coinPack)
	{
		switch(coinPack)
		{
		case Coins500:
			return 0.99f;
		case Coins1000:
			return 0.99f;		
		case Coins5000:
			return 0.99f;
		}
		return 0;
	}
	
}
