/*
 * Implements the shared part of a match-three play area: a transparent 462 by 594 rectangle whose
 * gems live in a map keyed by cellKey over rows 0–8 and columns 0–6. One neighbour scan runs in
 * two places: showHint points the swap pointer at the first gem that one step left, right, up or
 * down would line up with two like gems, and isDeadlocked reports when no gem can do so. A
 * one-second repeating timer drives a HintTimerCallback; it is created here but registered only by
 * startTimer, resetTimer or resumeTimer, and createHintPointer must run before any of those. Score
 * effects send points to the score listener, while subclasses fill the grid and supply onPrepare,
 * onNewGame and onTick. Game state is read and written under the board's own lock, which showHint,
 * isDeadlocked and removeGems also take.
 */
package com.zaldalix.pelritec.board;

import com.zaldalix.pelritec.util.GameResources;
import com.zaldalix.pelritec.sound.SoundManager;
import com.zaldalix.pelritec.entity.SwapHintSprite;
import com.zaldalix.pelritec.effect.ItemPopEffect;
import com.zaldalix.pelritec.effect.SpritePopEffect;
import com.zaldalix.pelritec.effect.TiledPopEffect;
import com.zaldalix.pelritec.gem.Gem;
import com.zaldalix.pelritec.gem.Selector;
import com.zaldalix.pelritec.resource.ResourceManager;
import com.zaldalix.pelritec.scene.EntityListener;

import java.util.HashMap;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;

public abstract class GemBoard extends Rectangle implements Buildable
{
  private static final String TAG;
  private final TimerHandler timer;
  /**
   * Registered only through registerUpdates and kept apart from timer, so stopTimer leaves it
   * running.
   */
  final IUpdateHandler updateHandler;
  public SwapHintSprite pointer;
  protected IntCallback scoreListener;
  protected ActionCallback stateListener;
  /**
   * Guarded by the board's lock; showHint searches only while it is WAITING.
   */
  GameState state;
  protected final float spacing;
  protected Selector selector;
  protected Rectangle gemLayer;
  protected Rectangle frame;
  protected Rectangle panel;
  /**
   * Raw map from cellKey strings to Gem; an empty cell has no entry, and every lookup casts the
   * value back to Gem.
   */
  protected HashMap grid;
  protected int moveCount;
  /**
   * Gate for showNoMovesBanner: that method clears it and only markReady sets it back, so one
   * banner shows until then.
   */
  boolean ready;
  /**
   * Set to 0 at construction and by resetTimer; nothing else here changes it.
   */
  int elapsed;

  public GemBoard()
  {
    this(GameResources.vertexBufferObjectManager);
  }

  private GemBoard(VertexBufferObjectManager vertexBufferObjectManager)
  {
    // Fixed place and size in the parent: top-left at (9, 65), 462 wide and 594 high; the effect
    // placement below reuses 462 and 594.
    super(9.0F, 65.0F, 462.0F, 594.0F, vertexBufferObjectManager);

    spacing = 11.0F;
    this.state = GameState.WAITING;
    this.grid = new HashMap();
    this.moveCount = 0;
    this.updateHandler = new TimerTickHandler(this);
    this.ready = true;
    this.elapsed = 0;

    // Repeats every second but is not registered here, so no hint fires until one of the timer
    // methods adds it.
    this.timer = new TimerHandler(1.0F, true, new HintTimerCallback(this));

    setColor(Color.TRANSPARENT);
  }

  /**
   * Joins the two numbers as text, e.g. (3, 5) gives "35" and (0, -2) gives "0-2". Keys stay
   * distinct only while both values are single digits: (1, 11) and (11, 1) both give "111".
   */
  public static String cellKey(int row, int column)
  {
    return String.valueOf(row) + column;
  }

  /**
   * False if either gem is null, so probes off the board or into empty cells never count toward a
   * match.
   */
  private static boolean sameKind(Gem first, Gem second)
  {
    return (first != null) && (second != null) && (first.getType() == second.getType());
  }

  // Points the hint pointer at the first gem that one swap would turn into a match.
  static void showHint(GemBoard board)
  {
    // Set only by the up and down cases, so the pointer is drawn vertically.
    boolean vertical = false;
    synchronized (board)
    {
      // In any other state nothing is searched or shown.
      if (board.state == GameState.WAITING)
      {
        // -1 marks that no move was found; it is checked after the search.
        float x = -1.0F;
        float y = -1.0F;
        search:
        for (int i = 0; i < 9; i++)
          for (int j = 0; j < 7; j++)
          {
            // i is the row and j the column. A null gem fails every sameKind test, so an empty
            // cell is skipped before getY could be reached.
            Gem gem = (Gem)board.grid.get(cellKey(i, j));
            // Swap with the left neighbour: the gem would land in column j-1 and finish a row with
            // j-2 and j-3, or a column with two like gems above, two below, or one on each side in
            // j-1. E.g. a gem at (4,3) with like gems at (4,1) and (4,0).
            if ((sameKind(gem, (Gem)board.grid.get(cellKey(i, j - 2))) && sameKind(gem, (Gem)board.grid.get(cellKey(i, j - 3))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j - 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i - 2, j - 1))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j - 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 2, j - 1))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j - 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j - 1)))))
            {
              // Centred vertically on the gem, straddling its left edge.
              y = gem.getY() + (gem.getHeight() - board.pointer.getHeight()) / 2.0F;
              x = gem.getX() - board.pointer.getWidth() / 2.0F;
              break search;
            }
            // Mirror of the left case for a swap to the right, probing column j+1.
            if ((sameKind(gem, (Gem)board.grid.get(cellKey(i, j + 2))) && sameKind(gem, (Gem)board.grid.get(cellKey(i, j + 3))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i - 2, j + 1))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 2, j + 1))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j + 1)))))
            {
              y = gem.getY() + (gem.getHeight() - board.pointer.getHeight()) / 2.0F;
              // Straddles the right edge: gem x plus its width, minus half the pointer width.
              x = gem.getWidth() + gem.getX() - board.pointer.getWidth() / 2.0F;
              break search;
            }
            // Swap upward into row i-1: two like gems above in the same column, or a row finished
            // in i-1 by two on the left, two on the right, or one on each side.
            if ((sameKind(gem, (Gem)board.grid.get(cellKey(i - 2, j))) && sameKind(gem, (Gem)board.grid.get(cellKey(i - 3, j))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j - 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j - 2))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j + 2))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i - 1, j - 1)))))
            {
              // Centred horizontally, straddling the gem's top edge.
              y = gem.getY() - board.pointer.getHeight() / 2.0F;
              x = (gem.getWidth() - board.pointer.getWidth()) / 2.0F + gem.getX();
              vertical = true;
              break search;
            }
            // Swap downward into row i+1, with the same four patterns mirrored.
            if ((sameKind(gem, (Gem)board.grid.get(cellKey(i + 2, j))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 3, j))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j + 2))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j - 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j - 2))))
                || (sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j + 1))) && sameKind(gem, (Gem)board.grid.get(cellKey(i + 1, j - 1)))))
            {
              // Straddles the gem's bottom edge.
              y = gem.getY() + gem.getHeight() - board.pointer.getHeight() / 2.0F;
              x = (gem.getWidth() - board.pointer.getWidth()) / 2.0F + gem.getX();
              vertical = true;
              break search;
            }
          }
        // The scan goes row by row, left to right, testing left, right, up and down for each gem,
        // so the first hit in that order is the one shown.
        if (-1.0F != x)
        {
          if (vertical)
            board.pointer.showVertical(x, y);
          else
            board.pointer.showHorizontal(x, y);
        }
      }
    }
  }

  static void registerUpdates(GemBoard board)
  {
    board.registerUpdateHandler(board.updateHandler);
  }

  /**
   * Unlike removeGems, the gems stay in grid and fadeOut gets no listener.
   */
  static void fadeOutAllGems(GemBoard board)
  {
    // Effects are stopped before the state change, and empty cells are skipped. The fade then
    // sets each gem to state 3, so the whole board falls out and is refilled.
    for (int i = 0; i < 9; i++)
      for (int j = 0; j < 7; j++)
        if (board.grid.get(cellKey(i, j)) != null)
        {
          ((Gem)board.grid.get(cellKey(i, j))).stopEffects();
          ((Gem)board.grid.get(cellKey(i, j))).setState(2);
          ((Gem)board.grid.get(cellKey(i, j))).fadeOut(null);
        }
  }

  static void markReady(GemBoard board)
  {
    // Reopens showNoMovesBanner after that method has cleared ready.
    board.ready = true;
  }

  public abstract void onPrepare();

  public final void popScore(int count, Gem gem)
  {
    ItemPopEffect popEffect = new ItemPopEffect(count, gem, this.gemLayer, GameResources.vertexBufferObjectManager);
    // Pays 10 per gem, e.g. 3 gems give 30. The effect still shows when no listener is set.
    if (this.scoreListener != null)
      this.scoreListener.onValue(10 * count);

    this.gemLayer.attachChild(popEffect);
    popEffect.animate();
  }

  public final void setState(GameState newState)
  {
    // Shares the lock with getState and showHint, so showHint never sees the state change partway
    // through its scan.
    synchronized (this)
    {
      this.state = newState;
      return;
    }
  }

  public final void setScoreListener(IntCallback listener)
  {
    this.scoreListener = listener;
  }

  public final void setStateListener(ActionCallback listener)
  {
    this.stateListener = listener;
  }

  public abstract void onNewGame();

  public final void showBonus(int count)
  {
    synchronized (this)
    {
      TiledPopEffect popEffect = new TiledPopEffect(count, ResourceManager.getInstance().textures.comboAnimation, this, GameResources.vertexBufferObjectManager);
      // Centred in the 462 by 594 area, then shifted 5 right and 50 down.
      popEffect.setPosition(5.0F + (462.0F - popEffect.getSpriteWidth()) / 2.0F, 50.0F + (594.0F - popEffect.getSpriteHeight()) / 2.0F);
      attachChild(popEffect);
      popEffect.animate();

      // Pays 100 for each count past the first: a count of 2 gives 100, 4 gives 300, and 1 gives
      // 0.
      if (this.scoreListener != null)
        this.scoreListener.onValue(100 * (count - 1));

      SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.jewelComboSound);

      return;
    }
  }

  public final void showNoMovesBanner(EntityListener listener)
  {
    synchronized (this)
    {
      // When ready is false, the call does nothing and the listener is never passed on.
      if (this.ready)
      {
        this.ready = false;
        Sprite sprite = new Sprite(0.0F, 0.0F, ResourceManager.getInstance().textures.noMovableJewels, GameResources.vertexBufferObjectManager);
        sprite.setPosition((getWidth() - sprite.getWidth()) / 2.0F, (getHeight() - sprite.getHeight()) / 2.0F);
        // The timeline is a 0.4 s bounce in by scale and alpha, a 0.8 s hold, then a 0.4 s shrink
        // and fade, 1.6 s in all.
        ParallelEntityModifier appearModifier = new ParallelEntityModifier(new ScaleModifier(0.4F, 0.0F, 1.0F, EaseBounceOut.getInstance()), new AlphaModifier(0.4F, 0.0F, 1.0F, EaseBounceOut.getInstance()));

        DelayModifier delayModifier = new DelayModifier(0.8F);
        ScaleModifier shrinkModifier = new ScaleModifier(0.4F, 1.0F, 0.0F);
        ParallelEntityModifier disappearModifier = new ParallelEntityModifier(new AlphaModifier(0.4F, 1.0F, 0.0F), shrinkModifier);

        SequenceEntityModifier sequenceModifier = new SequenceEntityModifier(appearModifier, delayModifier, disappearModifier);

        sprite.registerEntityModifier(sequenceModifier);
        // The caller's listener and the sprite go to the sequence's modifier listener.
        sequenceModifier.addModifierListener(new NoMovesBannerListener(this, listener, sprite));
        attachChild(sprite);
      }
      return;
    }
  }

  public final void showBanner(int count)
  {
    // A plain three earns no banner. A count of 4 picks the good textures and 5 the excellent
    // ones; every other count, including values under 3 or over 5, picks the perfect pair.
    if (3 == count)
      return;

    ITextureRegion textRegion;
    ITextureRegion backgroundRegion;
    if (4 == count)
    {
      textRegion = ResourceManager.getInstance().textures.rewardGood;
      backgroundRegion = ResourceManager.getInstance().textures.rewardGood2;
    }
    else if (5 == count)
    {
      textRegion = ResourceManager.getInstance().textures.rewardExcellent;
      backgroundRegion = ResourceManager.getInstance().textures.rewardExcellent2;
    }
    else
    {
      textRegion = ResourceManager.getInstance().textures.rewardPerfect;
      backgroundRegion = ResourceManager.getInstance().textures.rewardPerfect2;
    }
    SpritePopEffect popEffect = new SpritePopEffect(textRegion, backgroundRegion, this, GameResources.vertexBufferObjectManager);
    // Centred in the 462 by 594 area, then shifted 7 right and 30 up.
    popEffect.setPosition(7.0F + (462.0F - popEffect.getSpriteWidth()) / 2.0F, (594.0F - popEffect.getSpriteHeight()) / 2.0F - 30.0F);
    attachChild(popEffect);
    popEffect.animate();
  }

  public final void removeGems(EntityListener listener)
  {
    synchronized (this)
    {
      // Each gem is set to state 2 and faded, and its key is removed at once, so grid is empty on
      // return even while the fades still run.
      for (int i = 0; i < 9; i++)
        for (int j = 0; j < 7; j++)
          if (this.grid.get(cellKey(i, j)) != null)
          {
            ((Gem)this.grid.get(cellKey(i, j))).setState(2);
            // Only the fade of cell (0,0) carries the caller's listener, chained through
            // ChainedEntityListener; if that cell is empty, no fade gets it.
            if ((i == 0) && (j == 0))
              ((Gem)this.grid.get(cellKey(i, j))).fadeOut(new ChainedEntityListener(this, listener));
            else
              ((Gem)this.grid.get(cellKey(i, j))).fadeOut(new EntityRemoveListener(this));

            this.grid.remove(cellKey(i, j));
          }
      return;
    }
  }

  public final void slideIn(EntityListener listener)
  {
    // Moves the panel from y = -getHeight() (-594) to 0 over 0.8 s with a bounce, keeping x at 0.
    // panel is not assigned in this class, so it must be set before the call.
    MoveModifier moveModifier = new MoveModifier(0.8F, 0.0F, 0.0F, -getHeight(), 0.0F, EaseBounceOut.getInstance());
    moveModifier.addModifierListener(new SlideInListener(this, listener));
    this.panel.registerEntityModifier(moveModifier);
  }

  public void restart()
  {
    // resetTimer clears elapsed, hides the pointer and registers the timer; startTimer then resets
    // the timer once more.
    resetTimer();
    setState(GameState.WAITING);
    SoundManager.getInstance().playSound(ResourceManager.getInstance().sounds.fallSound);
    startTimer();
    onNewGame();
    // Cleared after onNewGame, so any moveCount set there is overwritten.
    this.moveCount = 0;
  }

  protected abstract void onTick();

  public void stopTimer()
  {
    // Only the hint timer stops; the tick handler added by registerUpdates keeps running.
    unregisterUpdateHandler(this.timer);
    this.pointer.hide();
  }

  public void startTimer()
  {
    this.timer.reset();
    // As in resetTimer, unregistering first keeps the timer registered once.
    unregisterUpdateHandler(this.timer);
    registerUpdateHandler(this.timer);
  }

  public final void createHintPointer()
  {
    this.pointer = new SwapHintSprite();
    // Starts hidden until showHint places it.
    this.pointer.setVisible(false);
    attachChild(this.pointer);
  }

  public final void hideSelector()
  {
    this.selector.setVisible(false);
  }

  public final GameState getState()
  {
    synchronized (this)
    {
      return this.state;
    }
  }

  // True when no single swap can produce a match.
  public final boolean isDeadlocked()
  {
    synchronized (this)
    {
      for (int i = 0; i < 9; i++)
        for (int j = 0; j < 7; j++)
        {
          // An empty cell gives canMove false, and the loop goes on.
          Gem gem = (Gem)this.grid.get(cellKey(i, j));
          boolean canMove;
          if (gem != null)
          {
            // Probes use the gem's own row and column rather than i and j. The patterns are those
            // of showHint, with the last down case split into its own test.
            int row = gem.getRow();
            int column = gem.getColumn();
            if ((sameKind(gem, (Gem)this.grid.get(cellKey(row, column - 2))) && sameKind(gem, (Gem)this.grid.get(cellKey(row, column - 3))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column - 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row - 2, column - 1))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column - 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 2, column - 1))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column - 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column - 1)))))
              canMove = true;
            else if ((sameKind(gem, (Gem)this.grid.get(cellKey(row, column + 2))) && sameKind(gem, (Gem)this.grid.get(cellKey(row, column + 3))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row - 2, column + 1))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 2, column + 1))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column + 1)))))
              canMove = true;
            else if ((sameKind(gem, (Gem)this.grid.get(cellKey(row - 2, column))) && sameKind(gem, (Gem)this.grid.get(cellKey(row - 3, column))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column - 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column - 2))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column + 2))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row - 1, column - 1)))))
              canMove = true;
            else if ((sameKind(gem, (Gem)this.grid.get(cellKey(row + 2, column))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 3, column))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column + 2))))
                || (sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column - 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column - 2)))))
              canMove = true;
            else
              canMove = sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column + 1))) && sameKind(gem, (Gem)this.grid.get(cellKey(row + 1, column - 1)));
          }
          else
            canMove = false;
          // The first movable gem ends the scan with false.
          if (canMove)
            return false;
        }
      // An empty grid also reaches this line and counts as deadlocked.
      return true;
    }
  }

  public final void resetTimer()
  {
    // Resetting zeroes the timer's count, so the next hint comes a full second after this call.
    this.timer.reset();
    unregisterUpdateHandler(this.timer);
    this.elapsed = 0;
    // pointer is assigned only in createHintPointer, so that must run before any timer call or hint.
    this.pointer.hide();
    registerUpdateHandler(this.timer);
  }

  public final void resumeTimer()
  {
    // Neither resets nor unregisters first, so the timer carries on from the count it had when
    // stopTimer removed it.
    registerUpdateHandler(this.timer);
  }

  static
  {
    TAG = GemBoard.class.getSimpleName();
  }
}
