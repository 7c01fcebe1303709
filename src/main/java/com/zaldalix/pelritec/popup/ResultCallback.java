package com.zaldalix.pelritec.popup;

import com.zaldalix.pelritec.scene.ActionCallback;

import org.andengine.entity.IEntity;

final class ResultCallback implements ActionCallback
{
	final ResultFadeListener owner;

	private final IEntity entity;

	ResultCallback(ResultFadeListener owner, IEntity entity)
	{
		this.owner = owner;
		this.entity = entity;
	}

	@Override
	public final void onBegin()
	{
	}

	/**
	 * Retry reports onTransitionEnd and home reports onTransitionStart, both only after the panel
	 * has hidden. Any other entity triggers nothing.
	 */
	@Override
	public final void onComplete()
	{
		// enable touch
		owner.owner.panel.enableTouch();
		// determine which button was touched and call back
		if (entity.equals(owner.owner.panel.retryButton))
		{
			if (((GameOverPopup) owner.owner.panel).callback != null)
				((GameOverPopup) owner.owner.panel).callback.onTransitionEnd();
		} else if (entity.equals(owner.owner.panel.homeButton))
		{
			if (((GameOverPopup) owner.owner.panel).callback != null)
				((GameOverPopup) owner.owner.panel).callback.onTransitionStart();
		}
	}
}
