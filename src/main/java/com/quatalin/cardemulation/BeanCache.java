package com.quatalin.cardemulation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Introspects one class's non-static fields and bean accessors; lookups that miss here fall
 * through to the superclass's instance.
 */
public class BeanCache
{
   // Per-thread cache of introspected classes
   private static ThreadLocal threadCache = new ThreadLocal();
   private BeanCache superInfo;

   private Class type;
   private Map properties;


   /**
    * Walks up the superclass chain, so a subclass entry shadows a superclass entry of the same
    * name; returns null if no level has it.
    */
   public BeanProperty getProperty(String selector)
   {
      BeanCache info = this;

      do
      {
         BeanProperty property = (BeanProperty) info.properties.get(selector);

         if (property != null)
         {
            return property;
         }

         info = info.superInfo;
      } while (info != null);

      return null;
   }

   public boolean hasProperty(String selector)
   {
      if (this.properties.containsKey(selector))
      {
         return true;
      }

      if (this.superInfo != null)
      {
         return this.superInfo.hasProperty(selector);
      }

      return false;
   }

   /**
    * Fields are added first, so a matching getter or setter is attached to the field's existing
    * entry instead of creating a second one.
    */
   private void loadProperties()
   {
      this.properties = new TreeMap();

      Field[] fields = this.type.getDeclaredFields();

      for (Field field : fields)
      {
         if (Modifier.isStatic(field.getModifiers()))
         {
            continue;
         }

         if (this.properties.containsKey(field.getName()))
         {
            continue;
         }

         this.properties.put(field.getName(), new BeanProperty(field, this));
      }

      Method[] methods = this.type.getDeclaredMethods();

      for (Method method : methods)
      {
         if (Modifier.isStatic(method.getModifiers()))
         {
            continue;
         }

         int count = method.getParameterTypes().length;

         String name = method.getName();

         // Names of three characters or fewer are skipped unless they start with "is", so a bare
         // "get" or "set" is ignored.
         if (name.length() <= 3 && ! name.startsWith("is"))
         {
            continue;
         }

         String property;
         
         // Only no-argument get/is methods become getters and one-argument set methods become
         // setters, e.g. getName gives "name", isActive gives "active", getURL stays "URL".
         if (count == 0)
         {
            if (name.startsWith("get"))
            {
               property = decapitalize(name.substring(3));

               if (! this.properties.containsKey(property))
               {
                  this.properties.put(property, new BeanProperty(property, this));
               }  
            } else if (name.startsWith("is"))
            {
               property = decapitalize(name.substring(2));

               if (! this.properties.containsKey(property))
               {
                  this.properties.put(property, new BeanProperty(property, this));
               }  
            } else
            {
               continue;
            }

            ((BeanProperty) this.properties.get(property)).addGetter(method);
         } else if (count == 1 && name.startsWith("set"))
         {
            property = decapitalize(name.substring(3));

            if (! this.properties.containsKey(property))
            {
               this.properties.put(property, new BeanProperty(property, this));
            }

            ((BeanProperty) this.properties.get(property)).addSetter(method);
         }
      }
      
      // Runs after every getter and setter is attached, so the accessibility check sees the
      // complete property.
      Iterator<BeanProperty> i = this.properties.values().iterator();
      
      while (i.hasNext())
      {
         if (i.next().isInaccessible())
         {
            i.remove();
         }
      }
   }

   protected Field findField(String name)
   {
      try
      {
         return this.type.getDeclaredField(name);
      } catch (NoSuchFieldException e)
      {
         return null;
      }
   }

   public BeanCache getSuperInfo()
   {
      return this.superInfo;
   }

   /**
    * The copy starts from this class's map and mergeInto only adds missing keys, so subclass
    * entries win; values come back sorted by name.
    */
   public Collection getProperties()
   {
      Map merged = new TreeMap(this.properties);

      BeanCache info = this.superInfo;

      while (info != null)
      {
         mergeInto(merged, info.properties);

         info = info.superInfo;
      }

      return merged.values();
   }

   private void mergeInto(Map target, Map source)
   {
      for (String key : (Set<String>) source.keySet())
      {
         if (! target.containsKey(key))
         {
            target.put(key, (BeanProperty) source.get(key));
         }
      }
   }
   
   /**
    * The superclass entry is built first, recursing until getSuperclass() returns null; this
    * instance is cached only after the constructor returns.
    */
   protected BeanCache(Class type)
   {
      this.type = type;

      this.superInfo = of(type.getSuperclass());

      loadProperties();
   }
   
   // Keeps names that start with two capitals as they are
   private String decapitalize(String input)
   {
      // "X" becomes "x" and "" stays ""; longer names like "Name" become "name".
      if (input.length() < 2)
      {
         return input.toLowerCase();
      }
      
      if (Character.isUpperCase(input.charAt(0)) && Character.isUpperCase(input.charAt(1)))
      {
         return input;
      }
      
      return Character.toLowerCase(input.charAt(0)) + input.substring(1);
   }
   
   /**
    * One HashMap per thread, so no locking is needed; each thread introspects a given class at
    * most once.
    */
   public static BeanCache of(Class type)
   {
      if (threadCache.get() == null)
      {
         threadCache.set(new HashMap());
      }
      
      // The map is created before this check, so a null type still leaves an empty map on the
      // thread.
      if (type == null)
      {
         return null;
      }

      if (! ((Map) threadCache.get()).containsKey(type))
      {
         ((Map) threadCache.get()).put(type, new BeanCache(type));
      }

      return (BeanCache) ((Map) threadCache.get()).get(type);
   }
}
