/*
 * Holds one shared ResourceManager and fills its TextureHolder with the game's texture regions and
 * fonts. The three holder objects are built by field initializers before the private constructor
 * body runs, and each keeps a back-reference to this manager. TextureHolder is filled by
 * loadTextures here, while SoundHolder is filled by SoundLoader.loadSounds, which reaches it
 * through that back-reference. Every holder field stays null until its loading method has run, so
 * loadTextures must come before any scene reads textures; ProgressBar's constructor, for one,
 * reads the progress pieces through getInstance.
 */
package com.zaldalix.pelritec.resource;

import com.zaldalix.pelritec.util.ResourceFactory;

public class ResourceManager {

	/**
	 * The single shared instance, created lazily on the first getInstance call and only read or
	 * written while the class lock is held.
	 */
	private static ResourceManager instance;	
	/**
	 * The holders receive this before the constructor body runs. They only store the reference.
	 */
	public final TextureHolder textures = new TextureHolder(this);
	/**
	 * Starts with every sound field null; soundLoader fills it, so this field must be initialized
	 * before soundLoader runs its loading method.
	 */
	public final SoundHolder sounds = new SoundHolder(this);
	/**
	 * Declared after sounds, so by the time loadSounds reads owner.sounds that holder already
	 * exists.
	 */
	public final SoundLoader soundLoader = new SoundLoader(this);

	
	/**
	 * Every call takes the class lock, even after the instance exists, so two threads calling at
	 * the same time both get the same object rather than two managers with separate holders.
	 */
	public static ResourceManager getInstance() {
		synchronized (ResourceManager.class) {
			// Only the first call creates the manager; later calls skip this and return the stored
			// one.
			if (instance == null) {
				instance = new ResourceManager();
			}
			return instance;
		}
	}
	
	/**
	 * Private, so getInstance is the only way to get a manager; the real set-up work is done by
	 * the field initializers above.
	 */
	private ResourceManager(){
	}
	
	/**
	 * Assigns every texture and font field of the holder in one pass with no guard, so calling it
	 * a second time loads everything again and replaces all the references the holder held before.
	 */
	public final void loadTextures(){
		// The local alias keeps each following assignment short; it points at the same holder the
		// public textures field exposes.
		TextureHolder holder = this.textures;
		holder.sharkingAnimation = ResourceFactory.loadTexture("ic_sharking_animation.png");
		holder.titleSharkingAnimation = ResourceFactory.loadTexture("ic_title_sharking_animation.png");
		holder.background = ResourceFactory.loadTexture("ic_background.jpg");
		holder.levelSceneBg = ResourceFactory.loadTexture("ic_level_scene_bg.jpg");
		holder.arcadeSceneBg = ResourceFactory.loadTexture("ic_arcade_scene_bg.jpg");
		holder.timerSceneBg = ResourceFactory.loadTexture("ic_timer_scene_bg.jpg");
		holder.mineralSceneBg = ResourceFactory.loadTexture("ic_mineral_scene_bg.jpg");
		holder.mineralSceneBg2 = ResourceFactory.loadTexture("ic_mineral_scene_bg2.png");
		
		// Tiled loads pass two counts with the file name, giving an ITiledTextureRegion made of
		// frames rather than a single image; plain loadTexture calls give a one-piece
		// ITextureRegion.
		holder.musicIcon = ResourceFactory.loadTiledTexture("ic_music.png", 2, 1);
		holder.soundIcon = ResourceFactory.loadTiledTexture("ic_sound.png", 2, 1);
		holder.topAppIcon = ResourceFactory.loadTiledTexture("ic_top_app.png", 1, 1);
		holder.shareIcon = ResourceFactory.loadTiledTexture("ic_share.png", 1, 1);
		
		holder.levelItemBg = ResourceFactory.loadTiledTexture("ic_level_item_bg.png", 2, 1);
		// levelNumber is cut into a 9 by 5 grid of tiles, far more than the two or three tiles
		// most other icons here use.
		holder.levelNumber = ResourceFactory.loadTiledTexture("ic_level_number.png", 9, 5);
		holder.levelStart = ResourceFactory.loadTiledTexture("ic_level_start.png", 1, 3);
		holder.levelPage1 = ResourceFactory.loadTiledTexture("ic_level_page1.png", 2, 1);
		holder.levelPage2 = ResourceFactory.loadTiledTexture("ic_level_page2.png", 2, 1);
		holder.levelPage3 = ResourceFactory.loadTiledTexture("ic_level_page3.png", 2, 1);
		holder.levelPage4 = ResourceFactory.loadTiledTexture("ic_level_page4.png", 2, 1);
		holder.levelPage5 = ResourceFactory.loadTiledTexture("ic_level_page5.png", 2, 1);
		
		
		holder.arcadeIcon = ResourceFactory.loadTexture("ic_arcade.png");
		holder.mineralIcon = ResourceFactory.loadTexture("ic_mineral.png");
		holder.timerIcon = ResourceFactory.loadTexture("ic_timer.png");
		
		holder.gamePause = ResourceFactory.loadTiledTexture("ic_game_pause.png", 1, 2);
		holder.pauseTitle = ResourceFactory.loadTexture("ic_pause_title.png");
		holder.restartIcon = ResourceFactory.loadTexture("ic_restart.png");
		holder.menuIcon = ResourceFactory.loadTexture("ic_menu.png");
		holder.resumeIcon = ResourceFactory.loadTexture("ic_resume.png");
		
		holder.jewel1 = ResourceFactory.loadTiledTexture("ic_jewel1.png", 3, 4); 
		holder.jewel2 = ResourceFactory.loadTiledTexture("ic_jewel2.png", 3, 4);
		holder.jewel3 = ResourceFactory.loadTiledTexture("ic_jewel3.png", 3, 4);  
		holder.jewel4 = ResourceFactory.loadTiledTexture("ic_jewel4.png", 3, 4);
		holder.jewel5 = ResourceFactory.loadTiledTexture("ic_jewel5.png", 3, 4); 
		holder.jewel6 = ResourceFactory.loadTiledTexture("ic_jewel6.png", 3, 4);
		
		holder.jewelEliminate1 = ResourceFactory.loadTiledTexture("ic_jewel_eliminate_1.png", 3, 2); 
		holder.jewelEliminate2 = ResourceFactory.loadTiledTexture("ic_jewel_eliminate_2.png", 3, 2);
		holder.jewelEliminate3 = ResourceFactory.loadTiledTexture("ic_jewel_eliminate_3.png", 3, 2);  
		holder.jewelEliminate4 = ResourceFactory.loadTiledTexture("ic_jewel_eliminate_4.png", 3, 2);
		holder.jewelEliminate5 = ResourceFactory.loadTiledTexture("ic_jewel_eliminate_5.png", 3, 2); 
		holder.jewelEliminate6 = ResourceFactory.loadTiledTexture("ic_jewel_eliminate_6.png", 3, 2);
		
		holder.lightingJewel = ResourceFactory.loadTiledTexture("ic_lighting_jewel.png", 3, 2);
		holder.timerJewel = ResourceFactory.loadTiledTexture("ic_timer_jewel.png", 4, 3);
		holder.gameoverStar = ResourceFactory.loadTiledTexture("ic_gameover_star.png", 3, 2);
		holder.eliminateLighting = ResourceFactory.loadTiledTexture("ic_eliminate_lighting.png", 4, 1);
		
		holder.gameChessboard = ResourceFactory.loadTexture("ic_game_chessboard.png");
		// Both fonts are built from the same font file and differ only in size, 20 against 35, and
		// in the colour value passed.
		holder.smallFont = ResourceFactory.loadFont("custome_font.TTF", 20, 0xffffffff);
		holder.largeFont = ResourceFactory.loadFont("custome_font.TTF", 35, 0xffffff00);
		
		holder.gridItemEliminateBg = ResourceFactory.loadTiledTexture("ic_grid_item_eliminate_bg.png", 4, 1);
		holder.selectionBorder = ResourceFactory.loadTiledTexture("ic_selection_border.png", 2, 1);
		
		holder.fireJewelAnimation = ResourceFactory.loadTiledTexture("ic_fire_jewel_animation.png", 3,3);
		
		// The row and column animations are cut from mirrored grids, 1 by 4 here and 4 by 1 on the
		// next line.
		holder.eliminateRowAnimation = ResourceFactory.loadTiledTexture("ic_eliminate_row_animation.png", 1,4);
		holder.eliminateColumnAnimation = ResourceFactory.loadTiledTexture("ic_eliminate_column_animation.png", 4, 1);
		
		holder.levelComplete = ResourceFactory.loadTexture("ic_level_complete.png");
		holder.bestScore = ResourceFactory.loadTexture("ic_best_score.png");
		holder.yourScore = ResourceFactory.loadTexture("ic_your_score.png");
		holder.timeBonus = ResourceFactory.loadTexture("ic_time_bonus.png");
		holder.starGray = ResourceFactory.loadTexture("ic_star_gray.png");
		holder.starLighting = ResourceFactory.loadTexture("ic_star_lighting.png");
		holder.continueIcon = ResourceFactory.loadTexture("ic_continue.png");
		
		holder.levelProgressLeft = ResourceFactory.loadTexture("ic_level_progress_left.png");
		holder.levelProgressMiddle = ResourceFactory.loadTexture("ic_level_progress_middle.png");
		holder.levelProgressRight = ResourceFactory.loadTexture("ic_level_progress_right.png");
		holder.progressBg = ResourceFactory.loadTexture("ic_progress_bg.png");
		holder.gameOver = ResourceFactory.loadTexture("ic_game_over.png");
		holder.yourDepth = ResourceFactory.loadTexture("ic_your_depth.png");
		holder.bestDepth = ResourceFactory.loadTexture("ic_best_depth.png");
		holder.totalTime = ResourceFactory.loadTexture("ic_total_time.png");
		holder.comboAnimation = ResourceFactory.loadTiledTexture("ic_combo_animation.png",3,5);
		holder.normalScore = ResourceFactory.loadTiledTexture("ic_normal_score.png",3,5);
		holder.normalScoreEffect = ResourceFactory.loadTiledTexture("ic_normal_score_effect.png", 3, 5);
		
		holder.rewardExcellent = ResourceFactory.loadTexture("ic_reward_excellent.png" );
		holder.rewardExcellent2 = ResourceFactory.loadTexture("ic_reward_excellent_2.png" );
		holder.rewardPerfect = ResourceFactory.loadTexture("ic_reward_perfect.png");
		holder.rewardPerfect2 = ResourceFactory.loadTexture("ic_reward_perfect2.png");
		holder.rewardGood = ResourceFactory.loadTexture("ic_reward_good.png" );
		holder.rewardGood2 = ResourceFactory.loadTexture("ic_reward_good2.png");
		
		holder.timerAdder = ResourceFactory.loadTexture("ic_timer_adder.png");		
		
		holder.mineralJewel = ResourceFactory.loadTiledTexture("ic_mineral_jewel.png",3,3);
		// mineralLand is the one tiled region read from a jpg file; every other tiled region here
		// comes from a png.
		holder.mineralLand = ResourceFactory.loadTiledTexture("ic_mineral_land.jpg",2,2);
		holder.noMovableJewels = ResourceFactory.loadTexture("ic_no_movable_jewels.png");
		holder.swapTips = ResourceFactory.loadTiledTexture("ic_swap_tips.png",2,2);
		holder.titleSeparator = ResourceFactory.loadTexture("ic_title_separator.png");
		holder.titleDeep = ResourceFactory.loadTexture("ic_title_deep.png");
		holder.titleScore = ResourceFactory.loadTexture("ic_title_score.png");
		holder.titleBestScore = ResourceFactory.loadTexture("ic_title_best_score.png");
		holder.titleLevel = ResourceFactory.loadTexture("ic_title_level.png");
		holder.landElimination = ResourceFactory.loadTiledTexture("ic_land_elimination.png",3,2);
		holder.land2Elimination = ResourceFactory.loadTiledTexture("ic_land2_elimination.png",3,2);
		holder.land3Elimination = ResourceFactory.loadTiledTexture("ic_land3_elimination.png",3,2);
		
		// The last assignment; once this returns, every TextureHolder field set in this method is
		// non-null unless ResourceFactory returned null for it.
		holder.addTimeBonus = ResourceFactory.loadTexture("ic_add_time_bonus.png");
	};
}
