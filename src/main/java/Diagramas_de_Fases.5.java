import processing.core.PApplet;
import processing.core.PGraphics;

public class Diagramas_de_Fases extends PApplet {

float raio[];
        /**
         * Each variation fills one corner of a 100x100 tile: 0 is top-left, 1 is top-right, 2 is
         * bottom-right and 3 is bottom-left. Scaling by sqrt(factor) makes the filled area scale
         * linearly with factor. Any other variation draws nothing but still opens and closes the
         * drawing.
         */
        public void DrawGrao(PGraphics pg, int variation, float factor){
        pg.beginDraw();
        if(variation==0){
            pg.pushMatrix();
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(1,44);
            pg.bezierVertex(1,44, 27,51, 30,42);
            pg.bezierVertex(33,33, 49,34, 46,23);
            pg.bezierVertex(43,12, 47,1, 47,1);
            pg.bezierVertex(47,1, 0,0, 0,0);
            pg.bezierVertex(0,0, 0,43, 0,43);
            pg.endShape();
            pg.popMatrix();
        }
        if(variation==1){
            pg.pushMatrix();
            // Shifts the shape toward the right edge as factor shrinks.
            pg.translate(100-100*factor,0);
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(40,32);
            pg.bezierVertex(40,32, 50,44, 59,48);
            pg.bezierVertex(68,52, 57,44, 69,52);
            pg.bezierVertex(81,60, 82,61, 84,60);
            pg.bezierVertex(86,59, 100,59, 100,59);

            pg.bezierVertex(100,59, 100,-1, 100,0);
            pg.bezierVertex(100,1, 46,-1, 46,0);
            pg.bezierVertex(46,1, 43,25, 47,26);
            pg.bezierVertex(51,27, 40,31, 40,32);
            pg.endShape();
          pg.popMatrix();
        }        
        if(variation==2){
            pg.pushMatrix();
            // Shifts the shape toward the bottom-right corner as factor shrinks.
            pg.translate(100-100*factor,100-100*factor);
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(57,47);
            pg.bezierVertex(57,47, 45,65, 45,69);
            pg.bezierVertex(45,73, 41,83, 42,91);
            pg.bezierVertex(43,99, 43,100, 43,100);
            pg.bezierVertex(43,100, 100,99, 100,100);
            pg.bezierVertex(100,101, 101,58, 101,58);
            pg.bezierVertex(101,58, 85,58, 84,61);
            pg.bezierVertex(83,64, 63,46, 63,49);
            pg.bezierVertex(63,52, 57,47, 57,47);
            pg.endShape();
            pg.popMatrix();
        }
        if(variation==3){
            pg.pushMatrix();
            // Shifts the shape toward the bottom edge as factor shrinks.
            pg.translate(0,100-100*factor);
            pg.scale(sqrt(factor));
            pg.beginShape();
            pg.vertex(41,33);
            pg.bezierVertex(41,33, 57,50, 57,47);
            pg.bezierVertex(57,44, 43,69, 45,69);
            pg.bezierVertex(47,69, 39,86, 43,92);
            pg.bezierVertex(47,98, 44,100, 44,100);
            pg.bezierVertex(44,100, 0,100, 0,100);
            pg.bezierVertex(0,100, 1,43, 1,43);
            pg.bezierVertex(1,43, 17,50, 25,46);
            pg.bezierVertex(33,42, 25,46, 25,46);
            pg.bezierVertex(25,46, 40,32, 41,30);
            pg.endShape();
            pg.popMatrix();
        }
        pg.endDraw();        
    }
        
    public void cresceGrao(float x,float y,PGraphics pg, boolean play)
        {
//draw the cluster of grains, sized so their area matches the fraction y
      pg.pushMatrix();
      pg.scale(1.6f);
      pg.translate(-2,-5);
      pg.stroke(0);
      
      // AREA
      float areanorm=7.0685835f*(raio[0]*raio[0]*2+raio[1]*raio[1]*2+raio[2]*raio[2]+raio[3]*raio[3]*2); 
      // Updates the radii before drawing, so the grains shown already match y.
      raioupdate(areanorm,y);
      // DRAW
      grao(15,15,raio[0],1,pg);
      grao(47,15,raio[1],2,pg);
      grao(37,35,raio[3],0,pg);
      grao(10,40,raio[2],0,pg);      
      grao(64,30,raio[1],0,pg);
      grao(25,61,raio[3],1,pg);
      grao(53,58,raio[0],0,pg);
      
      pg.popMatrix();
    }
  
    /**
     * Steps all four radii together until areanorm/13000 crosses x. Growing stops at the first
     * step where it reaches x, and shrinking at the first step where it drops to x, so the result
     * can overshoot x by up to one step. Radii persist between calls, so each call starts from the
     * previous size.
     */
    public void raioupdate(float areanorm,float x) {
    // A zero or negative fraction resets every radius to zero so no grains are drawn.
    if (x<=0) 
    {
      raio[0]=0;
      raio[1]=0;
      raio[2]=0;
      raio[3]=0;
      return;
    }
    if(areanorm/13000<x) { 
    // The weights 2, 2, 1, 2 match how often each radius is drawn in cresceGrao, so areanorm stays
    // the total drawn area. It is recomputed after every step because the loop tests it.
    while(areanorm/13000<x) {
      raio[0]+=0.2f;
      raio[1]+=0.225f;
      raio[2]+=0.25f;
      raio[3]+=0.2f;
      areanorm=7.0685835f*(raio[0]*raio[0]*2+raio[1]*raio[1]*2+raio[2]*raio[2]+raio[3]*raio[3]*2);  
      
      
    }}
    if(areanorm/13000>x) { 
    while(areanorm/13000>x) {
      raio[0]-=0.2f;
      raio[1]-=0.225f;
      raio[2]-=0.25f;
      raio[3]-=0.2f;
      areanorm=7.0685835f*(raio[0]*raio[0]*2+raio[1]*raio[1]*2+raio[2]*raio[2]+raio[3]*raio[3]*2);  
      
    }  
    }
  }

  public void grao(float s1,float s2,float ran,int theC, PGraphics k)
          {
      k.pushMatrix();
      k.translate(s1,s2); // center
      // The shapes are drawn with a radius of about 50, so a ran of 50 draws at full size and a
      // ran of 25 at half. A ran of zero collapses the grain.
      k.scale(ran/50); // the shapes are drawn with a radius of about 50
      // A theC outside 0 to 2 draws nothing.
      if (theC==0)
      {
      k.beginShape();
        k.vertex(18,-52);
        k.bezierVertex(30,-50, 40,-43, 46,-31);
        k.bezierVertex(52,-19, 52,-22, 51,-12);
        k.bezierVertex(50,-2, 50,0, 50,1);
        k.bezierVertex(50,2, 49,13, 44,20);
        k.bezierVertex(39,27, 37,30, 34,35);
        k.bezierVertex(31,40, 20,47, 22,45);
        k.bezierVertex(24,43, 12,51, 6,51);
        k.bezierVertex(0,51, -1,47, -1,47);
        k.bezierVertex(-1,47, -10,43, -13,43);
        k.bezierVertex(-16,43, -24,36, -25,34);
        k.bezierVertex(-26,32, -42,21, -41,22);
        k.bezierVertex(-40,23, -46,10, -45,11);
        k.bezierVertex(-44,12, -44,3, -44,3);
        k.bezierVertex(-44,3, -46,-21, -46,-21);
        k.bezierVertex(-46,-21, -40,-36, -38,-38);
        k.bezierVertex(-36,-40, -32,-49, -27,-49);
        k.bezierVertex(-22,-49, -20,-54, -13,-54);
        k.bezierVertex(-6,-54, -11,-55, -11,-55);
        k.bezierVertex(-11,-55, 1,-53, 1,-53);
        k.bezierVertex(1,-53, 18,-52, 17,-52);
      k.endShape();
      }
      if (theC==1)
      {
      k.beginShape();
        k.vertex(18,-52);
        k.bezierVertex(30,-50, 39,-41, 45,-29);
        k.bezierVertex(51,-17, 49,-21, 51,-11);
        k.bezierVertex(53,-1, 54,-2, 54,-1);
        k.bezierVertex(54,0, 49,13, 44,20);
        k.bezierVertex(39,27, 35,27, 32,32);
        k.bezierVertex(29,37, 21,41, 22,45);
        k.bezierVertex(23,49, 12,51, 6,51);
        k.bezierVertex(0,51, -1,47, -1,47);
        k.bezierVertex(-1,47, -10,43, -13,43);
        k.bezierVertex(-16,43, -16,41, -23,38);
        k.bezierVertex(-30,35, -28,39, -39,30);
        k.bezierVertex(-50,21, -41,30, -47,23);
        k.bezierVertex(-53,16, -48,19, -51,0);
        k.bezierVertex(-54,-19, -46,-21, -46,-21);
        k.bezierVertex(-46,-21, -37,-34, -35,-36);
        k.bezierVertex(-33,-38, -32,-49, -27,-49);
        k.bezierVertex(-22,-49, -20,-54, -13,-54);
        k.bezierVertex(-6,-54, -11,-55, -11,-55);
        k.bezierVertex(-11,-55, 1,-53, 1,-53);
        k.bezierVertex(1,-53, 18,-52, 17,-52);
      k.endShape();
      }
      if (theC==2)
      {
      k.beginShape();
        k.vertex(18,-52);
        k.bezierVertex(30,-50, 39,-41, 45,-29);
        k.bezierVertex(51,-17, 49,-21, 51,-11);
        k.bezierVertex(53,-1, 54,-2, 54,-1);
        k.bezierVertex(54,0, 49,13, 44,20);
        k.bezierVertex(39,27, 35,27, 32,32);
        k.bezierVertex(29,37, 21,41, 22,45);
        k.bezierVertex(23,49, 12,51, 6,51);
        k.bezierVertex(-1,47, -2,48, -2,41);
        k.bezierVertex(-2,34, -5,36, -12,33);
        k.bezierVertex(-19,30, -11,32, -22,23);
        k.bezierVertex(-33,14, -30,20, -36,13);
        k.bezierVertex(-42,6, -48,19, -51,0);
        k.bezierVertex(-54,-19, -46,-21, -46,-21);
        k.bezierVertex(-46,-21, -37,-34, -35,-36);
        k.bezierVertex(-33,-38, -32,-49, -27,-49);
        k.bezierVertex(-22,-49, -22,-53, -13,-54);
        k.bezierVertex(-4,-55, -21,-51, -11,-55);
        k.bezierVertex(-1,-59, -9,-61, 0,-62);
        k.bezierVertex(9,-63, 18,-52, 17,-52);
        k.endShape();
      }
      k.popMatrix();
      }

/**
 * Draw a patterned line from (x1,y1) to (x2,y2)
 * @param    Linepattern int: bit pattern, a pixel is drawn where the lowest bit is set
 * @param    Pxcount  int: the amount of pixels drawn for each bit of the pattern
*/
  public void patternLine(int x1,int y1, int x2,int y2, int Linepattern, int Pxcount) {
    
    // Swaps the axes for steep lines so x is always the major axis and every step draws exactly
    // one pixel.
    boolean flip = abs(y2-y1) > abs(x2-x1);
    int tmp;
    
    if (flip) { 
      tmp = x1; x1 = y1; y1 = tmp;
      tmp = x2; x2 = y2; y2 = tmp;
    }
    // Walks left to right. Swapping the endpoints also reverses where the pattern starts along the
    // line.
    if (x1 > x2) { 
      tmp = x1; x1 = x2; x2 = tmp;
      tmp = y1; y1 = y2; y2 = tmp;
    }

    int dx     = x2 - x1;
    int dy     = abs(y2-y1);
    int yy     = y1;
    // Bresenham error term, starting at minus half of dx so y steps at the midpoint. For dx=10 it
    // starts at -5.
    int err    = -((dx + 1) / 2);
    int Ypixel = 1;
    int pxleft = Pxcount;
    if (y1 < y2) Ypixel = 1; else Ypixel = -1;
    
    for (int xx=x1;xx<=x2;xx++) {
      int color2 = 0;
      // The lowest bit decides whether this pixel is drawn.
      if ( (Linepattern & 0x01)==1) { 
          color2 = 1<<15;
          // Undo the axis swap when plotting.
          if (flip) point (yy, xx);
          else      point (xx, yy);
      }
      pxleft -= 1;
      if (pxleft<=0) { 
              // After Pxcount pixels the pattern rotates right by one bit. A drawn bit is fed back
              // in at bit 15, so the pattern repeats every 16 bits. For example, 0x00FF with
              // Pxcount 2 draws 16 pixels, then skips 16.
              Linepattern=(Linepattern >>1)+color2;
              pxleft=Pxcount; 
      }
      err += dy;
      if (err >= 0) { 
        yy += Ypixel; 
        err -= dx;
      }  
    }
  }
        
        
        
}
