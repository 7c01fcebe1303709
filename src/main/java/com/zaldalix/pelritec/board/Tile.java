package com.zaldalix.pelritec.board;

import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.math.MathUtils;

import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

/**
 * Captures a single <code>Tile</code> on the board grid.
 */
public class Tile extends AnimatedSprite{
	private static final String TAG = Tile.class.getSimpleName();
	
	/** Notified when the tile type is lowered. **/
	private TileChangeListener listener;

	/** Grid row and column of the <code>Tile</code>. */
	private int row = 0;
	/**
	 * The row here is the one given at construction. getRow() instead recomputes it from the
	 * current Y.
	 */
	private int column = 0;
	
	/** Type of the Tile indicated which tile texture is to be used **/
	private int type = 0;
	/**
	 * This stays 0 unless randomize() attaches a prop.
	 */
	private int bonus = 0;
	/**
	 * A value of -1 means no prop was attached.
	 */
	private int propType = -1;
	
	
	private Tile(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {		
		// This places the tile without the 5-pixel Y offset; the public constructor corrects that
		// right after.
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);	
	}
	

	public Tile(final int row, final int col){
		this((col * 66.0F), (row * 66.0F), 
				ResourceManager.getInstance().textures.mineralLand,
				GameResources.vertexBufferObjectManager);
		
		this.row = row;
		this.column = col;		
		// Moves the tile to the grid spot, which adds the 5-pixel Y offset, e.g. row 2 gives y =
		// 137.
		this.setGridPosition(row, col);
		
	}

	/**
	 * Sets the type and shows its tile frame.
	 * @param type
	 */
	private void updateTile(final int type){
		this.type = type;		
		this.setCurrentTileIndex(this.type);	
		
	}

	public final int getColumn() {
		return column;
	}

	boolean moving = false;

	/**
	 * Picks a type from level bands. Below 100 it gives type 1 (2/3) or 2 (1/3). Below 200 it
	 * gives types 1, 2 and 3 at 2/5, 2/5 and 1/5. From 200 up each of 1, 2 and 3 has 1/3.
	 */
	public final  void randomize(int level){
		if (level < 100) {
			this.type = MathUtils.random(0,2) == 2 ? 2 : 1;
		} else if (level < 200) {
			int temp = MathUtils.random(0, 4);
			if (temp < 2) {
				this.type = 1;
			} else if (temp < 4) {
				this.type = 2;
			} else {
				this.type = 3;
			}
		} else {
			int temp = MathUtils.random(0, 2);
			if (temp == 0) {
				this.type = 1;
			} else if (1 == temp) {
				this.type = 2;
			} else {
				this.type = 3;
			}
		}
		
		// 1/3 probability to create props!
		if(this.type == 1){
		int rand = MathUtils.random(0, 2);		
		if(rand == 0){
			AnimatedSprite propSprite = new AnimatedSprite(0, 0,
					ResourceManager.getInstance().textures.mineralJewel,GameResources.vertexBufferObjectManager);
			// The prop range widens with level: 0–1, then 0–3, then 0–5.
			if (level < 100) {
				propType = MathUtils.random(0, 1);
			} else if (level < 200) {
				propType = MathUtils.random(0, 3);
			} else {
				propType = MathUtils.random(0, 5);
			}
			
			// Each prop step adds 50, so prop 0 gives a bonus of 50 and prop 5 gives 300.
			bonus = 50 * (propType + 1);
			propSprite.setCurrentTileIndex(propType);
			this.attachChild(propSprite);
			// The prop is centered inside the tile.
			propSprite.setPosition((this.getWidth() - propSprite.getWidth()) / 2f, (this.getHeight() - propSprite.getHeight()) / 2f);
		}
		}
		
		// This runs for every type, so the frame always matches the type that was picked.
		updateTile(this.type);
	}
	
	public final void setGridPosition(final int row, final int col){
		final float x = 0 + (col * 66.0F);
		final float y = 5.0F + (row * 66.0F);
		this.setPosition(x, y);
	}
	
	/**
	 * Sets the <code>TileChangeListener</code> notified on type changes.
	 * @param listener
	 */
	public final void setListener(TileChangeListener listener){
		this.listener = listener;
	}
	
	public final int getPropType() {
		return propType;
	}

	/**
	 * Animates the tile down to a row over 1 second. Calls that arrive while it is moving are
	 * ignored, so the first target wins.
	 */
	public final void fallTo(final int row){
		final float currentY = this.getY();
		final float targetY = 5.0F + (row * 66);
		// A tile already at its target Y does not start a move.
		if(currentY != targetY){
			/** Make sure the <code>Tile</code> is not already animating. */
			if(!this.moving){
				this.moving = true;
				final MoveModifier move = new MoveModifier(0.10f * 10, 
	                     this.getX(), this.getX(), 
	                     currentY,targetY);
				// The listener clears the moving flag, so the next fallTo can start a move.
				move.addModifierListener(new MoveFinishListener(this));				
				this.registerEntityModifier(move);
			}
		}
	}

	public final int getBonus() {
		return bonus;
	}

	/**
	 * Locks on this tile, the same lock that degrade() holds.
	 */
	public final  int getType() {
		synchronized (this) {
			return this.type;
		}
	}

	public final int getRow(){
		final float y = this.getY();
		// This inverts setGridPosition and rounds to the nearest row, e.g. y = 137 gives 2.
		return (int)(0.5f + ((y - 5.0F) / 66.0F)); 
	}

	/** Resets the type to 1 and shows the first tile frame. */
	public final void reset(){
		/** Start fresh. */
		this.type = 1;
		// updateTile shows frame 1 first and the next line then overrides it. The result is type 1
		// showing frame 0, so the order matters.
		updateTile(this.type);
		this.setCurrentTileIndex(0);
		
	}

	/** Lowers the type by one and notifies the listener. Synchronized on this tile. */
	public final void degrade(){
		synchronized (this) {
			// Type 0 is the floor. At 0 nothing changes and no one is notified.
			if (this.type != 0) {
				updateTile(this.type - 1);
				if (this.listener != null){
					listener.onTileChanged(this);
				}
			}
		}		
	}
}
