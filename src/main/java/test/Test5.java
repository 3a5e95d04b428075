/*
 * Starts ten threads that each try 10000 times to take a one-permit semaphore, waiting one
 * millisecond each time. Each attempt prints the queue length and then either ok or a stack trace.
 * main takes the only permit before the threads start and never returns it, so every attempt times
 * out.
 */
package test;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class Test5 extends Thread
{
    
    public static final Semaphore sem = new Semaphore(1);
    
    public void run()
    {
        for (int i = 0; i < 10000; i++)
        {
            boolean isAcquire = false;
            try
            {
                System.out.println(sem.getQueueLength());
                // The timed tryAcquire gives up after one millisecond.
                isAcquire = sem.tryAcquire(1, TimeUnit.MILLISECONDS);
                
                if (!isAcquire)
                {
                    throw new Exception("带到容量限制");
                }
                
                System.out.println("ok");
            }
            catch (Throwable ex)
            {
                ex.printStackTrace();
            }
            finally
            {
                // Releasing only after a successful acquire keeps the permit count from rising
                // above its starting one.
                if (isAcquire) sem.release();
            }
        }
    }
    
    public static void main(String[] args) throws Exception
    {
        sem.acquire();
        
        for (int i = 0; i < 10; i++)
        {
            Test5 a = new Test5();
            a.start();
        }
    }
}
