/*
 * Holds the setup of one element placed in a level: its element and item types, starting position,
 * desired size, a maximum half-region, and an optional value with a tip text and duration. Both
 * constructors fill the fields directly, and getters and setters expose them. The fields are
 * package-private, so classes in this package can also read or write them without the accessors.
 */
package selmevo.christmassaga.free.Levels;

import selmevo.christmassaga.free.Elements.GameElementType;

public class GameElementLevelData {

	GameElementType gameElementType;
	float initX;
	float initY;
	float maxHalfRegion;
	float desiredWidth, desiredHeight;
	LevelItemType levelItemType;
	int value;
	String tipText;
	int tipDuration;

	public GameElementType getGameElementType() {
		return gameElementType;
	}


	public void setGameElementType(GameElementType gameElementType) {
		this.gameElementType = gameElementType;
	}


	public float getInitX() {
		return initX;
	}


	public void setInitX(float initX) {
		this.initX = initX;
	}


	public float getInitY() {
		return initY;
	}


	public void setInitY(float initY) {
		this.initY = initY;
	}


	public float getMaxHalfRegion() {
		return maxHalfRegion;
	}


	public void setMaxHalfRegion(float maxHalfRegion) {
		this.maxHalfRegion = maxHalfRegion;
	}


	public float getDesiredWidth() {
		return desiredWidth;
	}


	public void setDesiredWidth(float desiredWidth) {
		this.desiredWidth = desiredWidth;
	}


	public float getDesiredHeight() {
		return desiredHeight;
	}


	public void setDesiredHeight(float desiredHeight) {
		this.desiredHeight = desiredHeight;
	}


	/**
	 * levelItemType has no setter, so outside this package it can only be set through a
	 * constructor.
	 */
	public LevelItemType getLevelItemType() {
		return levelItemType;
	}


	


	public int getValue() {
		return value;
	}


	public void setValue(int value) {
		this.value = value;
	}


	public String getTipText() {
		return tipText;
	}


	public void setTipText(String text) {
		this.tipText = text;
	}


	public int getTipDuration() {
		return tipDuration;
	}


	public void setTipDuration(int tipDuration) {
		this.tipDuration = tipDuration;
	}


	/**
	 * Parameter order is width, height, then maxHalfRegion, which differs from the field order.
	 * value is set to 0 and the tip fields keep Java defaults: a null tipText and a tipDuration of
	 * 0.
	 */
	public GameElementLevelData(GameElementType gameElementType, LevelItemType levelItemType,  float initX, float initY, float desiredWidth,
			float desiredHeight, float maxHalfRegion) {
		super();

		this.gameElementType = gameElementType;
		this.initX = initX;
		this.initY = initY;
		this.maxHalfRegion = maxHalfRegion;
		this.desiredHeight = desiredHeight;
		this.desiredWidth = desiredWidth;
		this.levelItemType = levelItemType;
		this.value = 0;
	}
	


	/**
	 * Takes the same leading arguments as the shorter constructor, in the same order, then the
	 * value and tip settings.
	 */
	public GameElementLevelData(GameElementType gameElementType, LevelItemType levelItemType,   float initX, float initY, float desiredWidth,
			float desiredHeight, float maxHalfRegion, int value, String tipText, int tipDuration) {
		super();

		this.gameElementType = gameElementType;
		this.initX = initX;
		this.initY = initY;
		this.maxHalfRegion = maxHalfRegion;
		this.desiredHeight = desiredHeight;
		this.desiredWidth = desiredWidth;
		this.levelItemType = levelItemType;
		this.value = value;
		this.tipText = tipText;
		this.tipDuration = tipDuration;
	}
}
