package com.zaldalix.pelritec.board;

import java.util.HashMap;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.util.GameResources;

/**
 * Board for the mineral mode: the timer mode's board with a land tile under every cell. Each gem
 * cleared over a tile wears it down one layer, and a worn-out tile is released with its prop.
 */
public class MineralBoard extends PropBoard {

	private TileActionListener tileListener;

	public final void setTileListener(TileActionListener listener) {
		this.tileListener = listener;
	}

	// A tile lost a layer: its crumble plays over it, and AnimatedTileListener releases a worn-out
	// tile when the crumble starts.
	static void handleTileChanged(MineralBoard board, Tile tile) {
		ITiledTextureRegion crumbleRegion;
		if (tile.getType() == 0) {
			crumbleRegion = ResourceManager.getInstance().textures.landElimination;
		} else if (tile.getType() == 1) {
			crumbleRegion = ResourceManager.getInstance().textures.land2Elimination;
		} else {
			crumbleRegion = ResourceManager.getInstance().textures.land3Elimination;
		}
		AnimatedSprite crumble = new AnimatedSprite(0, 0, crumbleRegion,
				GameResources.vertexBufferObjectManager);
		crumble.setPosition(tile.getX() + (tile.getWidth() - crumble.getWidth()) / 2,
				tile.getY() + (tile.getHeight() - crumble.getHeight()) / 2);
		// Six frames of 100 ms each.
		DelayModifier crumbleTime = new DelayModifier(0.6f);
		crumbleTime.addModifierListener(new AnimatedTileListener(board, crumble, tile));
		crumble.registerEntityModifier(crumbleTime);
		board.attachChild(crumble);
	}

	// The worn-out tile leaves the board: depth goes up, its prop rises and scores its bonus, and
	// the time bonus shows.
	static void onTileStarted(MineralBoard board, Tile tile) {
		// Hidden at once, so a second crumble on the same tile (a bomb wears its neighbours twice)
		// does not release it again.
		if (!tile.isVisible()) {
			return;
		}
		tile.setVisible(false);
		GameResources.runOnUpdateThread(new RemoveJewelMapTask(board, tile));
		if (board.tileListener != null) {
			board.tileListener.onTileSelected();
		}
		if (tile.getPropType() != -1) {
			TiledSprite prop = new TiledSprite(0, 0, ResourceManager.getInstance().textures.mineralJewel,
					GameResources.vertexBufferObjectManager);
			prop.setCurrentTileIndex(tile.getPropType());
			prop.setPosition(tile.getX() + (tile.getWidth() - prop.getWidth()) / 2,
					tile.getY() + (tile.getHeight() - prop.getHeight()) / 2);
			MoveByModifier rise = new MoveByModifier(1f, 0f, -66f);
			rise.addModifierListener(new TiledTileListener(board, tile.getBonus(), prop));
			prop.registerEntityModifier(rise);
			board.gemLayer.attachChild(prop);
		}
		Sprite timeBonus = new Sprite(0, 0, ResourceManager.getInstance().textures.addTimeBonus,
				GameResources.vertexBufferObjectManager);
		timeBonus.setPosition(tile.getX() + (tile.getWidth() - timeBonus.getWidth()) / 2,
				tile.getY() + (tile.getHeight() - timeBonus.getHeight()) / 2);
		AlphaModifier fade = new AlphaModifier(1f, 1f, 0f);
		fade.addModifierListener(new AnimationStartListener(board, timeBonus));
		timeBonus.registerEntityModifier(fade);
		board.gemLayer.attachChild(timeBonus);
	}

	// The released tile's time bonus begins to show.
	static void beginAnimation(MineralBoard board) {
		if (board.tileListener != null) {
			board.tileListener.onTileReleased();
		}
	}

	@Override
	public final void onNewGame() {
		// Tiles are hidden at once, but the frame and map removal is posted to the update thread.
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 7; j++) {
				String key = cellKey(i, j);
				Tile tile = (Tile) jewelSprites.get(key);
				if (tile != null) {
					tile.setVisible(false);
					GameResources.runOnUpdateThread(new RemoveEntryTask(this, key));
				}
			}
		}
	}

	@Override
	protected final void wearTileUnder(Gem jewel) {
		// Tiles share the grid's keys, so the gem wears the tile in its current cell.
		Tile tile = (Tile) jewelSprites.get(cellKey(jewel.getRow(), jewel.getColumn()));
		if (tile != null) {
			tile.degrade();
		}
	}

	@Override
	public final HashMap createJewelSprites() {
		// One tile under every cell. The land is laid at the surface, depth 0.
		HashMap tiles = new HashMap();
		for (int row = 0; row < 9; row++) {
			for (int column = 0; column < 7; column++) {
				Tile tile = new Tile(row, column);
				tile.randomize(0);
				tile.setListener(new BoardEventForwarder(this));
				tiles.put(cellKey(row, column), tile);
			}
		}
		return tiles;
	}
}
