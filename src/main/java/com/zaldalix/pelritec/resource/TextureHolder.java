/*
 * Plain storage for every texture region and font the scenes draw, all null until
 * ResourceManager.loadTextures assigns them. Fields typed ITextureRegion hold single images, while
 * ITiledTextureRegion fields hold images cut into frames for animations or multi-state buttons.
 * Scenes read these fields through ResourceManager.getInstance().textures; the owner reference is
 * stored but never read in this class.
 */
package com.zaldalix.pelritec.resource;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public final class TextureHolder {

	final ResourceManager owner;

	public TextureHolder(ResourceManager owner) {
		this.owner = owner;
	}

	/**
	 * Scene backgrounds and title art, each loaded as one single image.
	 */
	public ITextureRegion sharkingAnimation;
	public ITextureRegion titleSharkingAnimation;
	public ITextureRegion background;
	public ITextureRegion levelSceneBg;
	public ITextureRegion arcadeSceneBg;
	public ITextureRegion timerSceneBg;
	public ITextureRegion mineralSceneBg;
	public ITextureRegion mineralSceneBg2;

	/**
	 * Two-state or one-state icons loaded as tiled regions; music and sound icons are split into
	 * two tiles, the others into one.
	 */
	public ITiledTextureRegion musicIcon;
	public ITiledTextureRegion soundIcon;
	public ITiledTextureRegion topAppIcon;
	public ITiledTextureRegion shareIcon;

	/**
	 * Level-select pieces; levelNumber carries the 9 by 5 grid of digit tiles, and the five page
	 * regions each hold two tiles.
	 */
	public ITiledTextureRegion levelItemBg;
	public ITiledTextureRegion levelNumber;
	public ITiledTextureRegion levelStart;
	public ITiledTextureRegion levelPage1;
	public ITiledTextureRegion levelPage2;
	public ITiledTextureRegion levelPage3;
	public ITiledTextureRegion levelPage4;
	public ITiledTextureRegion levelPage5;

	public ITextureRegion arcadeIcon;
	public ITextureRegion mineralIcon;
	public ITextureRegion timerIcon;

	/**
	 * gamePause is tiled 1 by 2; the remaining pause-menu pieces are single images.
	 */
	public ITiledTextureRegion gamePause;
	public ITextureRegion pauseTitle;
	public ITextureRegion restartIcon;
	public ITextureRegion menuIcon;
	public ITextureRegion resumeIcon;

	/**
	 * Six jewel kinds, each a 3 by 4 tiled region, with a matching 3 by 2 elimination animation in
	 * the next group.
	 */
	public ITiledTextureRegion jewel1;
	public ITiledTextureRegion jewel2;
	public ITiledTextureRegion jewel3;
	public ITiledTextureRegion jewel4;
	public ITiledTextureRegion jewel5;
	public ITiledTextureRegion jewel6;

	public ITiledTextureRegion jewelEliminate1;
	public ITiledTextureRegion jewelEliminate2;
	public ITiledTextureRegion jewelEliminate3;
	public ITiledTextureRegion jewelEliminate4;
	public ITiledTextureRegion jewelEliminate5;
	public ITiledTextureRegion jewelEliminate6;

	public ITiledTextureRegion lightingJewel;
	public ITiledTextureRegion timerJewel;
	public ITiledTextureRegion gameoverStar;
	public ITiledTextureRegion eliminateLighting;

	public ITextureRegion gameChessboard;

	/**
	 * Both fonts come from the same font file and differ only in size and colour value.
	 */
	public Font smallFont;
	public Font largeFont;

	public ITiledTextureRegion gridItemEliminateBg;
	public ITiledTextureRegion selectionBorder;

	public ITiledTextureRegion fireJewelAnimation;

	/**
	 * Row and column elimination animations are cut from mirrored 1 by 4 and 4 by 1 grids.
	 */
	public ITiledTextureRegion eliminateRowAnimation;
	public ITiledTextureRegion eliminateColumnAnimation;

	public ITextureRegion levelComplete;
	public ITextureRegion bestScore;
	public ITextureRegion yourScore;
	public ITextureRegion timeBonus;
	public ITextureRegion starGray;
	public ITextureRegion starLighting;
	public ITextureRegion continueIcon;

	/**
	 * The three pieces ProgressBar stretches and positions to draw its fill, plus the background
	 * it sits on.
	 */
	public ITextureRegion levelProgressLeft;
	public ITextureRegion levelProgressMiddle;
	public ITextureRegion levelProgressRight;
	public ITextureRegion progressBg;

	public ITextureRegion gameOver;
	public ITextureRegion yourDepth;
	public ITextureRegion bestDepth;
	public ITextureRegion totalTime;

	public ITiledTextureRegion comboAnimation;

	public ITiledTextureRegion normalScore;
	public ITiledTextureRegion normalScoreEffect;

	/**
	 * Each reward rating has two images, one plain and one numbered 2.
	 */
	public ITextureRegion rewardExcellent;
	public ITextureRegion rewardExcellent2;
	public ITextureRegion rewardPerfect;
	public ITextureRegion rewardPerfect2;
	public ITextureRegion rewardGood;
	public ITextureRegion rewardGood2;

	public ITextureRegion timerAdder;

	/**
	 * Pieces used by the mineral scene; mineralLand is the only tiled region loaded from a jpg.
	 */
	public ITiledTextureRegion mineralJewel;
	public ITiledTextureRegion mineralLand;
	public ITextureRegion noMovableJewels;

	public ITiledTextureRegion swapTips;
	public ITextureRegion titleSeparator;
	public ITextureRegion titleDeep;
	public ITextureRegion titleScore;
	public ITextureRegion titleBestScore;
	public ITextureRegion titleLevel;
	/**
	 * Three land elimination animations, each a 3 by 2 tiled region.
	 */
	public ITiledTextureRegion landElimination;
	public ITiledTextureRegion land2Elimination;
	public ITiledTextureRegion land3Elimination;
	public ITextureRegion addTimeBonus;
}
