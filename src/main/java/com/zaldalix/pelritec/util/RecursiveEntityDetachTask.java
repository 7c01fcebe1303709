/*
 * Tears down an entity together with its whole subtree on the update thread. The list of
 * descendants is gathered in full before anything is detached, because detachChildren empties each
 * child list and would hide deeper entities from a walk done during teardown.
 */
package com.zaldalix.pelritec.util;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

final class RecursiveEntityDetachTask
	implements Runnable
{
	private final IEntity entity;

	RecursiveEntityDetachTask(IEntity entity)
	{
		this.entity = entity;
	}

	@Override
	public final void run()
	{
		List<IEntity> childrens=new ArrayList<IEntity>();
		int count = entity!=null ? entity.getChildCount() : 0;
		for(int i=0;i<count;i++){
			IEntity child=entity.getChildByIndex(i);
			if(child!=null){
				childrens.add(child);
			}
		}

		childrens.add(entity);

		// Breadth-first walk: children found here are appended and visited later
		int position=0;
		while(position<childrens.size()){
			IEntity obj=childrens.get(position++);
			int objCount=obj.getChildCount();
			for(int i=0;i<objCount;i++){
				if(obj.getChildByIndex(i)!=null){
					childrens.add(obj.getChildByIndex(i));
				}
			}
		}
		
		for(IEntity obj:childrens){
			if(obj!=null){
				obj.clearEntityModifiers();
				obj.clearUpdateHandlers();
				obj.detachChildren();
				obj.detachSelf();
				if(!obj.isDisposed()){
					obj.dispose();
				}
			}
	
		}
	}
}
